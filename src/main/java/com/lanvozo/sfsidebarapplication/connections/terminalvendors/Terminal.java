/*
 * Plain mutable holder of fourteen String fields, each with a getter and setter and no checks, so
 * any field stays null until it is set. SFStockConnection.createTerminal serializes an instance
 * with Gson. Gson uses the field names as JSON keys and drops null fields, so renaming a field
 * changes the request body. Hellopay fills only tid, hid, hwType, provider and address.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors;

/**
 * A payment terminal as the vendors, the wizard and the stock server know it.
 */
public class Terminal {

    /**
     * The key the stock server looks up. Hellopay's setup compares it with the TID the device
     * reports.
     */
    private String tid;
    private String hid;
    /**
     * Hellopay always sets its vendor name here, "hellopay-cable".
     */
    private String hwType;
    /**
     * For Hellopay this is the stored USB device identifier from "cardpayment_address", and
     * openPort uses it to choose the device.
     */
    private String address;
    private String company;
    /**
     * Hellopay falls back to "Hellopay" when no provider is stored.
     */
    private String provider;
    private String ipAddress;
    private String port;
    private String deviceName;
    private String sessionId;
    private String merchantId;
    private String password;
    private String sourceCode;
    private String customerTrns;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getHwType() {
        return hwType;
    }

    public void setHwType(String hwType) {
        this.hwType = hwType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getCustomerTrns() {
        return customerTrns;
    }

    public void setCustomerTrns(String customerTrns) {
        this.customerTrns = customerTrns;
    }
}
