/*
 * Runnable that holds an SFCashRegBasic and a message. When run, it passes the message to that
 * object's _lambda$sendReprint$1$com_lanvozo_sfsidebarapplication_connections_SFCashRegBasic
 * method.
 */
package com.lanvozo.sfsidebarapplication.connections;

public final class SendReprintTask implements Runnable {
  public final SFCashRegBasic cashReg;
  public final String message;

  public SendReprintTask(SFCashRegBasic cashReg, String message) {
    this.cashReg = cashReg;
    this.message = message;
  }

  @Override
  public final void run() {
    cashReg._lambda$sendReprint$1$com_lanvozo_sfsidebarapplication_connections_SFCashRegBasic(message);
  }
}
