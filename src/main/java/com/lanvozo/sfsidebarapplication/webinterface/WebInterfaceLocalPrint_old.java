/*
 * Builds HTML receipts from order JSON handed in by JavaScript and routes them to a local printer,
 * a remote print server, or both. The JavaScript-exposed print method parses four JSON strings and
 * reads a routing value from the printer settings for the order's page type. It then calls
 * createReceipt once for each kitchen printer entry and for each local copy. Kitchen receipts are
 * either merged into one local print or wrapped as jobs and sent over HTTP, as GET parameters or
 * as a POST JSON body. Labels come from the static L10N_MAPS chosen by the company language, and
 * errors surface through popups posted to the UI thread.
 */
package com.lanvozo.sfsidebarapplication.webinterface;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.body.JSONObjectBody;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.ui.app.AppFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebInterfaceLocalPrint_old
{
	private static final String LOG_TAG = "WebInterfaceLocalPrint_old";

	/**
	 * Must be a MainActivity at run time, because showMsg casts it to post popups on the UI
	 * thread; it is also handed to SFLogger when print fails to parse its JSON.
	 */
	private final Context context;
	/**
	 * Receives every locally printed page through printHtmlToMainPrinter; remote jobs never pass
	 * through it.
	 */
	private final AppFragment appFragment;
	private final SFMessagePopup messagePopup;

	public WebInterfaceLocalPrint_old(Context context, AppFragment appFragment, SFMessagePopup messagePopup)
	{
		this.context = context;
		this.appFragment = appFragment;
		this.messagePopup = messagePopup;
	}

	/**
	 * Maps a language tag, as read from COMPANY_SETTINGS "language", to label translations keyed
	 * by the English label. createReceipt throws AssertionError for any tag not put here, so a new
	 * language needs its own full map. A label missing from a map comes back as null from get.
	 */
	private static final Map<String, Map<String, String>> L10N_MAPS = new HashMap<String,Map<String,String>>();
	static {
		Map<String, String> en_GB = new HashMap<String, String>();
		en_GB.put("Total", "Total");
		en_GB.put("Order", "Order");
		en_GB.put("Tickets", "Tickets");
		en_GB.put("Payment method", "Payment method");
		en_GB.put("Product amount", "Product amount");
		en_GB.put("Deposit", "Deposit");
		en_GB.put("More to pay", "More to pay");
		en_GB.put("VAT summary", "VAT summary");
		en_GB.put("Service fee", "Service fee");
		en_GB.put("Customer", "Customer");
		en_GB.put("Discount", "Discount");
		en_GB.put("Company", "Company");
		en_GB.put("Order number", "Order number");
		en_GB.put("Address", "Address");
		en_GB.put("Phone", "Phone");
		en_GB.put("Table", "Table");
		en_GB.put("Comment", "Comment");
		en_GB.put("Preorder", "Preorder");
		en_GB.put("Courier", "Courier");
		en_GB.put("To go", "To go");
		en_GB.put("Storno", "Storno");
		en_GB.put("Labels", "Labels");
		en_GB.put("Food", "Food");
		en_GB.put("Drink", "Drink");
		en_GB.put("Service", "Service");
		en_GB.put("Sum", "Sum");
		en_GB.put("Waiter", "Waiter");
		en_GB.put("Clerk", "Clerk");
		L10N_MAPS.put("en-GB", en_GB);

		Map<String, String> hu_HU = new HashMap<String, String>();
		hu_HU.put("Total", "Összesen");
		hu_HU.put("Order", "Rendelés");
		hu_HU.put("Tickets", "Jegyek");
		hu_HU.put("Payment method", "Fizetőeszköz");
		hu_HU.put("Product amount", "{amount} db termék");
		hu_HU.put("Deposit", "Előleg");
		hu_HU.put("More to pay", "Fizetendő");
		hu_HU.put("VAT summary", "ÁFA összegzés");
		hu_HU.put("Service fee", "Szervizdíj");
		hu_HU.put("Customer", "Vevő");
		hu_HU.put("Discount", "Kedvezmény");
		hu_HU.put("Company", "Cég");
		hu_HU.put("Order number", "Rendelés száma");
		hu_HU.put("Address", "Cím");
		hu_HU.put("Phone", "Tel.");
		hu_HU.put("Table", "Asztal");
		hu_HU.put("Comment", "Komment");
		hu_HU.put("Preorder", "Előrendelés");
		hu_HU.put("Courier", "Futár");
		hu_HU.put("To go", "Elvitelre");
		hu_HU.put("Storno", "Sztornó");
		hu_HU.put("Labels", "Címkék");
		hu_HU.put("Food", "Étel");
		hu_HU.put("Drink", "Ital");
		hu_HU.put("Service", "Szolgáltatás");
		hu_HU.put("Sum", "Összesen");
		hu_HU.put("Waiter", "Felszolgáló");
		hu_HU.put("Clerk", "Eladó");
		L10N_MAPS.put("hu-HU", hu_HU);

		Map<String, String> de_DE = new HashMap<String, String>();
		de_DE.put("Total", "Alles");
		de_DE.put("Order", "Ordnung");
		de_DE.put("Tickets", "Tickets");
		de_DE.put("Payment method", "Zahlungsmethode");
		de_DE.put("Product amount", "{amount} Produkte");
		de_DE.put("More to pay", "Geschuldet");
		de_DE.put("Deposit", "Anzahlung");
		de_DE.put("VAT summary", "MwSt. Zusammenfassung");
		de_DE.put("Service fee", "Servicegebühr");
		de_DE.put("Customer", "Kunde");
		de_DE.put("Discount", "Rabatt");
		de_DE.put("Company", "Firma");
		de_DE.put("Order number", "Nummer der Ordnung");
		de_DE.put("Address", "Adresse");
		de_DE.put("Phone", "Tel.");
		de_DE.put("Table", "Tisch");
		de_DE.put("Comment", "Anmerkung");
		de_DE.put("Preorder", "Vorbestellen");
		de_DE.put("Courier", "Kurier");
		de_DE.put("To go", "Zu mitnehmen");
		de_DE.put("Storno", "Storno");
		de_DE.put("Labels", "Etiketten");
		de_DE.put("Food", "Essen");
		de_DE.put("Drink", "Getränk");
		de_DE.put("Service", "Service");
		de_DE.put("Sum", "Summe");
		de_DE.put("Waiter", "Kellner");
		de_DE.put("Clerk", "Verkäufer");
		L10N_MAPS.put("de-DE", de_DE);

		Map<String, String> de_AT = new HashMap<String, String>();
		de_AT.put("Total", "Alles");
		de_AT.put("Order", "Ordnung");
		de_AT.put("Tickets", "Tickets");
		de_AT.put("Payment method", "Zahlungsmethode");
		de_AT.put("Product amount", "{amount} Produkte");
		de_AT.put("Deposit", "Anzahlung");
		de_AT.put("More to pay", "Geschuldet");
		de_AT.put("VAT summary", "MwSt. Zusammenfassung");
		de_AT.put("Service fee", "Servicegebühr");
		de_AT.put("Customer", "Kunde");
		de_AT.put("Discount", "Rabatt");
		de_AT.put("Company", "Firma");
		de_AT.put("Order number", "Nummer der Ordnung");
		de_AT.put("Address", "Adresse");
		de_AT.put("Phone", "Tel.");
		de_AT.put("Table", "Tisch");
		de_AT.put("Comment", "Anmerkung");
		de_AT.put("Preorder", "Vorbestellen");
		de_AT.put("Courier", "Kurier");
		de_AT.put("To go", "Zu mitnehmen");
		de_AT.put("Storno", "Storno");
		de_AT.put("Labels", "Etiketten");
		de_AT.put("Food", "Essen");
		de_AT.put("Drink", "Getränk");
		de_AT.put("Service", "Service");
		de_AT.put("Sum", "Summe");
		de_AT.put("Waiter", "Kellner");
		de_AT.put("Clerk", "Verkäufer");
		L10N_MAPS.put("de-AT", de_AT);
	}

	/**
	 * Formats with at most two decimals and a dot separator whatever the device locale, and drops
	 * trailing zeros. The 0.00001 nudge makes values stored just below a half round up: 1.005 is
	 * held as about 1.00499999, becomes 1.00500999 and prints as 1.01, while 3.0 prints as 3 and
	 * 2.5 as 2.5.
	 */
	private String getNumberInStringForPrint(double number)
	{
		DecimalFormat df = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.ENGLISH));
		// Small offset compensates for floating point error before rounding
		return df.format(number + 0.00001);
	}

	/**
	 * Puts the currency code after a space, e.g. 12.5 and EUR give "12.5 EUR".
	 */
	private String formatCurrencyValue(double number, String currency)
	{
		return getNumberInStringForPrint(number) + " " + currency;
	}

	/**
	 * Neither key nor value is escaped here; any escaping happens at the call site.
	 */
	private String makeInfoRow(String key, String value)
	{
		return "<b>" + key + ":</b> " + value + "<br/>";
	}

	/**
	 * Treats the string "true", an Integer 1 or a Boolean true as set; anything else, including
	 * the string "1" or false, counts as not set. jsonObject.get throws JSONException when the key
	 * is absent, so every flag read this way must exist in the settings object.
	 */
	private boolean getKeyTrue(JSONObject jsonObject, String key) throws JSONException
	{
		Object val = jsonObject.get(key);
		return val.equals("true") || val.equals(1) || val.equals(true);
	}

	/**
	 * Renders one receipt as an HTML fragment without the html and body wrapper. isKitchenReceipt
	 * switches which flags apply: kitchen copies skip the header image, company, VAT, currency
	 * rates, payment and courier lines, and they also filter products by printCategories. Returns
	 * an empty string when no product passes the filter, which print treats as nothing to print.
	 * Any required key missing from the order or the settings throws JSONException up to print.
	 */
	private String createReceipt(OrderPageType type, boolean isKitchenReceipt,
								 JSONObject currentOrder, JSONObject printerSettings, JSONObject COMPANY_SETTINGS) throws JSONException
	{
		JSONObject savedObjects = currentOrder.getJSONObject("savedObjects");

		String defaultCurrency = COMPANY_SETTINGS.getString("defaultCurrency");

		String language = COMPANY_SETTINGS.getString("language");
		// An unconfigured language stops rendering with AssertionError rather than falling back to
		// English.
		Map<String, String> map = L10N_MAPS.get(language);
		if (map == null)
			throw new AssertionError();

		StringBuilder sbuilder = new StringBuilder();

		if (!isKitchenReceipt)
		{
			// The header value goes into the img src attribute exactly as stored in the settings.
			String blokkHeader = printerSettings.getString("blokkHeader");
			sbuilder.append("<img src='")
					.append(blokkHeader)
					.append("' width='100%'>");
		}

		String titleL10NKey = currentOrder.getString("title");

		// Kitchen and customer receipts read separate title flags; the heading text is the order's
		// title looked up in the language map.
		boolean printBlokkTitle = getKeyTrue(printerSettings, isKitchenReceipt ? "printBlokkSimpleTitle" : "printBlokkTitle");

		if (printBlokkTitle)
			sbuilder.append("<h1>").append(map.get(titleL10NKey)).append("</h1>");

		boolean printFood = getKeyTrue(printerSettings, "printFood");
		boolean printDrink = getKeyTrue(printerSettings, "printDrink");
		boolean printService = getKeyTrue(printerSettings, "printService");
		boolean productFirstWordBold = !isKitchenReceipt && getKeyTrue(printerSettings, "productFirstWordBold");
		boolean printProdComment = getKeyTrue(printerSettings, "printProdComment");
		boolean printProdCommentBold = getKeyTrue(printerSettings, "printProdCommentBold");
		// Product comments below are wrapped in <b> or <i> tags depending on printProdCommentBold.
		String commentStyle = printProdCommentBold ? "b" : "i";

		// Only filled for kitchen receipts, so on customer receipts the category test never
		// matches and only the key prefix flags decide.
		Set<String> categoriesSet = new HashSet<String>();

		if (isKitchenReceipt)
		{
			JSONArray categories = printerSettings.getJSONArray("printCategories");
			for (int i = 0; i < categories.length(); i++)
				categoriesSet.add(categories.getString(i));
		}

		int productsAdded = 0;
		double totalPriceWithoutDiscounts = 0;
		double totalServiceFeeAmount = 0;
		sbuilder.append("<table width='100%'>");
		// The method reference turns keys() into an Iterable for the for-each loop. The first
		// letter of each key (f, d or s) is tested against the food, drink and service flags
		// below.
		for (String key : (Iterable<String>) savedObjects::keys)
		{
			JSONObject product = savedObjects.getJSONObject(key);

			String category = product.getString("category");

			// A product prints if its key prefix is enabled or, on kitchen receipts, its category
			// is listed; e.g. key "d3" with printDrink false still prints when its category is in
			// printCategories.
			boolean printProduct =
					((printFood && key.startsWith("f"))
							|| (printDrink && key.startsWith("d"))
							|| (printService && key.startsWith("s"))
							|| categoriesSet.contains(category));

			if (!printProduct)
				continue;

			productsAdded++;

			int quantity = product.getInt("quantity");
			String currency = product.getString("currency");
			double unitPrice = product.getDouble("price");
			// The line price ignores discounts; discounts are reconciled once after the loop.
			double priceWithoutDiscounts = quantity * unitPrice;
			double serviceFeeAmount = product.getDouble("serviceFeeAmount");

			totalPriceWithoutDiscounts += priceWithoutDiscounts;
			totalServiceFeeAmount += serviceFeeAmount;

			// Escaped before the bold tags are inserted, so those tags survive while any < or & in
			// the name prints as text.
			String name = TextUtils.htmlEncode(product.getString("name"));

			if (productFirstWordBold)
			{
				// Splits on single spaces, so "Big Burger" becomes "<b>Big</b> Burger"; a name
				// without spaces is bolded whole.
				String[] splitName = name.split(" ");
				splitName[0] = "<b>" + splitName[0] + "</b>";
				name = String.join(" ", splitName);
			}

			sbuilder.append("<tr>");

			sbuilder.append("<td width='55%'>");
			// We would like to display the quantity only if it's different to 1
			if (quantity != 1)
				sbuilder.append(quantity).append("x ");
			sbuilder.append(name);
			sbuilder.append("</td>");

			// Customer receipts always show prices; kitchen receipts show them only when
			// printPrices is set. The flag is read again for every product.
			boolean printPrices = !isKitchenReceipt || getKeyTrue(printerSettings, "printPrices");
			if (printPrices)
				sbuilder.append("<td width='45%' align='right' valign='bottom'>")
						.append(formatCurrencyValue(priceWithoutDiscounts, currency))
						.append("</td>");

			sbuilder.append("</tr>");

			// An empty comment adds no row.
			if (printProdComment)
			{
				String comment = TextUtils.htmlEncode(product.getString("comment"));
				if (!comment.isEmpty())
					sbuilder.append("<tr><td colspan='2'>")
							.append("<" + commentStyle + ">")
							.append(comment)
							.append("</" + commentStyle + ">")
							.append("</td></tr>");
			}
		}

		// An empty result also skips totals and footer; print relies on this to drop printers with
		// nothing to make.
		if (productsAdded == 0) return "";

		double totalSum = currentOrder.getDouble("totalSum");
		// The discount is derived rather than read: it is the summed line prices minus the total
		// without service fee. For example, lines of 10 and 5 with a totalSum of 14.5 that
		// includes a 1.5 fee give 15 - (14.5 - 1.5) = 2. When some products are filtered out,
		// totalSum covers more than the listed lines, so no discount is derived, and a kitchen
		// receipt's total is the listed lines plus their service fees.
		boolean allProductsListed = productsAdded == savedObjects.length();
		double totalAppliedDiscounts = allProductsListed ? totalPriceWithoutDiscounts - (totalSum - totalServiceFeeAmount) : 0;

		// payingAmount must be present in every order, because it is read here for both receipt
		// kinds; only the deposit lines further down show it.
		double deposit = currentOrder.getDouble("payingAmount");

		boolean printTotals = !isKitchenReceipt || getKeyTrue(printerSettings, "printPrices");

		if (printTotals)
		{
			// Zero discounts and zero fees add no rows; the total row is always written when
			// totals print.
			if (totalAppliedDiscounts != 0)
			{
				sbuilder.append("<tr>")
						.append("<td width='55%'><b>").append(map.get("Discount")).append(":</b></td>")
						.append("<td width='45%' align='right' valign='bottom'><b>")
						.append(formatCurrencyValue(totalAppliedDiscounts, defaultCurrency))
						.append("</b></td>")
						.append("</tr>");
			}

			if (totalServiceFeeAmount != 0)
			{
				sbuilder.append("<tr>")
						.append("<td width='55%'><b>").append(map.get("Service fee")).append(":</b></td>")
						.append("<td width='45%' align='right' valign='bottom'><b>")
						.append(formatCurrencyValue(totalServiceFeeAmount, defaultCurrency))
						.append("</b></td>")
						.append("</tr>");
			}
			sbuilder.append("<tr>")
					.append("<td width='55%'><hr><b>").append(map.get("Total")).append(":</b></td>")
					.append("<td width='45%' align='right' valign='bottom'><b>")
					.append(formatCurrencyValue((allProductsListed || !isKitchenReceipt) ? totalSum : totalPriceWithoutDiscounts + totalServiceFeeAmount, defaultCurrency))
					.append("</b></td></tr>");
		}

		sbuilder.append("</table><br/>");

		boolean printCurrencyRates = !isKitchenReceipt && getKeyTrue(printerSettings, "printCurrencyRates");
		if (printCurrencyRates)
		{
			JSONObject currencyTable = currentOrder.getJSONObject("currencyTable");

			// Checks for at least one key, so an empty currency table adds no empty table.
			if (currencyTable.keys().hasNext())
			{
				sbuilder.append("<table width='100%'>");

				for (String key : (Iterable<String>) currencyTable::keys)
				{
					double value = currencyTable.getDouble(key);
					sbuilder
							.append("<tr>")
							.append("<td>").append(TextUtils.htmlEncode(key)).append("</td>")
							.append("<td align='right'>").append(getNumberInStringForPrint(value)).append("</td>")
							.append("</tr>");
				}
				sbuilder.append("</table><br/>");
			}
		}

		boolean printVAT = !isKitchenReceipt && getKeyTrue(printerSettings, "printVAT");
		if (printVAT)
		{
			// VAT rows are keyed by rate with a percent sign appended, e.g. key "5" prints as
			// "5%". The service fee table after it always gets its heading, even when it has no
			// rows.
			JSONObject vatTable = currentOrder.getJSONObject("vatTable");

			sbuilder.append("<b>").append(map.get("VAT summary")).append(":</b>");
			sbuilder.append("<table width='100%'>");
			for (String key : (Iterable<String>) vatTable::keys)
			{
				double value = vatTable.getDouble(key);
				sbuilder
						.append("<tr>")
						.append("<td>").append(TextUtils.htmlEncode(key)).append("%</td>")
						.append("<td align='right'>").append(formatCurrencyValue(value, defaultCurrency)).append("</td>")
						.append("</tr>");
			}
			sbuilder.append("</table><br/>");

			sbuilder.append("<b>").append(map.get("Service fee")).append(":</b>");
			sbuilder.append("<table width='100%'>");
			JSONObject serviceFeeTable = currentOrder.getJSONObject("serviceFeeTable");

			for (String key : (Iterable<String>) serviceFeeTable::keys)
			{
				double value = serviceFeeTable.getDouble(key);
				sbuilder
						.append("<tr>")
						.append("<td>").append(TextUtils.htmlEncode(key)).append("</td>")
						.append("<td align='right'>").append(formatCurrencyValue(value, defaultCurrency)).append("</td>")
						.append("</tr>");
			}
			sbuilder.append("</table><br/>");
		}

		boolean printblokkNumber = getKeyTrue(printerSettings, "printblokkNumber");
		boolean printblokkNumberBig = getKeyTrue(printerSettings, "printblokkNumberBig");
		// printblokkNumberBig prints the bare number centred as a heading instead of the labelled
		// row.
		if (printblokkNumber)
		{
			String blokkNumber = TextUtils.htmlEncode(currentOrder.getString("blokkNumber"));
			if (printblokkNumberBig)
				sbuilder.append("<center><h1>")
						.append(blokkNumber)
						.append("</h1></center>");
			else
				sbuilder.append(makeInfoRow(map.get("Order number"), blokkNumber));
		}

		boolean printCompany = !isKitchenReceipt && getKeyTrue(printerSettings, "printCompany");
		if (printCompany)
		{
			// The company text comes from printer settings and is inserted without escaping.
			String company = printerSettings.getString("company");
			sbuilder.append(makeInfoRow(map.get("Company"), company));
		}

		JSONObject customer = currentOrder.getJSONObject("customer");

		boolean printCustomerName = getKeyTrue(printerSettings, "printCustomerName");
		if (printCustomerName)
		{
			String customerName = TextUtils.htmlEncode(customer.getString("name"));
			if (!customerName.isEmpty())
				sbuilder.append(makeInfoRow(map.get("Customer"), customerName));
		}

		boolean printAddress = getKeyTrue(printerSettings, "printAddress");
		if (printAddress)
		{
			String address = TextUtils.htmlEncode(customer.getString("address"));
			if (!address.isEmpty())
				sbuilder.append(makeInfoRow(map.get("Address"), address));
		}
		// Phone has no print flag: it prints on both receipt kinds whenever the customer has one.
		String phone = TextUtils.htmlEncode(customer.getString("phone"));
		if (!phone.isEmpty())
			sbuilder.append(makeInfoRow(map.get("Phone"), phone));

		boolean printTable = getKeyTrue(printerSettings, "printTable");

		// Deposit and phone orders skip the table line, so they need no "table" object even when
		// printTable is set.
		if (printTable && type != OrderPageType.DEPOSIT && type != OrderPageType.PHONE)
		{
			JSONObject table = currentOrder.getJSONObject("table");
			String tableName = TextUtils.htmlEncode(table.getString("name"));
			sbuilder.append(makeInfoRow(map.get("Table"), tableName));
		}

		String commentKey = "comment";
		// Read from the customer object, not the order. Kitchen receipts print it whenever it is
		// non-empty; customer receipts print it only with printComment.
		String comment = TextUtils.htmlEncode(customer.optString(commentKey, ""));

		if (!comment.isEmpty() && (isKitchenReceipt || getKeyTrue(printerSettings, "printComment")))
			sbuilder.append(makeInfoRow(map.get("Comment"), comment));

		boolean printOrderTimedate = getKeyTrue(printerSettings, "printOrderTimedate");
		// The preorder time applies only to deposit and phone orders. Trimming each part and then
		// the join keeps a lone date or a lone time free of stray spaces; when both are empty
		// nothing prints.
		if (printOrderTimedate && (type == OrderPageType.DEPOSIT || type == OrderPageType.PHONE))
		{
			String date = currentOrder.optString("date", "").trim();
			String time = currentOrder.optString("time", "").trim();

			String timedate = (date + " " + time).trim();

			if (!timedate.isEmpty())
				sbuilder.append(makeInfoRow(map.get("Preorder"), TextUtils.htmlEncode(timedate)));
		}

		if (!isKitchenReceipt)
		{
			boolean printMoreToPay = getKeyTrue(printerSettings, "printMoreToPay");
			// E.g. totalSum 5000 and payingAmount 2000 print Deposit 5000 minus nothing, that is
			// 2000, and More to pay 3000; shown only for deposit orders with printMoreToPay.
			double moreToPay = totalSum - deposit;
			if (printMoreToPay && type == OrderPageType.DEPOSIT)
				sbuilder.append(makeInfoRow(map.get("Deposit"), formatCurrencyValue(deposit, defaultCurrency)))
						.append(makeInfoRow(map.get("More to pay"), formatCurrencyValue(moreToPay, defaultCurrency)));
		}

		boolean printPaymentMethod = !isKitchenReceipt && getKeyTrue(printerSettings, "printPaymentMethod");
		if (printPaymentMethod)
		{
			// optJSONObject returns null when the key is missing or does not hold an object.
			JSONObject payments = currentOrder.optJSONObject("payments");

			// In case "payments" is null, "payments" object from printerSettings is used instead
			if (payments == null)
				payments = printerSettings.optJSONObject("payments");

			// A list is printed only for two or more named payments. A single entry or none falls
			// back to the payingmethod string, so {"cash": 3000} prints only payingmethod.
			boolean usePayments = payments != null && payments.names() != null && payments.names().length() > 1;

			if (usePayments)
			{
				// There are multiple payments, iterate over them
				sbuilder.append("<b>").append(map.get("Payment method")).append(":</b><br/>");
				JSONArray names = payments.names();
				for (int i = 0; i < names.length(); i++)
				{
					String method = names.getString(i);
					double amount = payments.getDouble(method);

					sbuilder.append(TextUtils.htmlEncode(method)).append(": ").append(formatCurrencyValue(amount, defaultCurrency)).append("<br/>");
				}
			} else
			{
				// There is a simple payment, the "payingmethod" string is used
				String paymentMethod = TextUtils.htmlEncode(currentOrder.optString("payingmethod", ""));
				sbuilder.append(makeInfoRow(map.get("Payment method"), paymentMethod));
			}
		}

		String courier = currentOrder.getString("courier");
		// A courier value of "-" prints no line.
		if (!isKitchenReceipt && !courier.equals("-"))
			sbuilder.append(makeInfoRow(map.get("Courier"), TextUtils.htmlEncode(courier)));

		// getBoolean accepts a boolean or the strings "true"/"false"; the to-go note prints on
		// both receipt kinds.
		boolean orderToGo = currentOrder.getBoolean("orderToGo");
		if (orderToGo)
			sbuilder.append("<b>").append(map.get("To go")).append("!</b><br/>");

		// Kitchen receipts read printLabelsAdv, customer receipts printLabels.
		boolean printLabels = getKeyTrue(printerSettings, isKitchenReceipt ? "printLabelsAdv" : "printLabels");
		if (printLabels)
		{
			String labels = TextUtils.htmlEncode(currentOrder.getString("labels"));
			if (!labels.isEmpty())
				sbuilder.append(makeInfoRow(map.get("Labels"), labels));
		}

		boolean printUsers = getKeyTrue(printerSettings, "printUsers");

		if (printUsers)
		{
			String user = TextUtils.htmlEncode(currentOrder.getString("user"));
			if (!user.isEmpty())
				sbuilder.append(makeInfoRow(map.get(titleL10NKey.equals("Tickets") ? "Clerk" : "Waiter"), user));
		}

		sbuilder.append("<br/><br/>");

		// blokkComment is required for both receipt kinds and is inserted without escaping, so
		// markup in it is rendered.
		String blokkComment = printerSettings.getString("blokkComment");
		sbuilder.append("<center> ").append(blokkComment).append(" </center><br/>");

		// This is the time of printing, not of the order: year, month and day separated by dots,
		// then 24-hour time.
		String currentDateStr = new SimpleDateFormat("yyyy. MM. dd. HH:mm", Locale.ENGLISH).format(new Date());

		sbuilder
				.append("<table width='100%'>")
				.append("<tr><td width='100%' align='center'><i>")
				.append(currentDateStr)
				.append("</i></td></tr>")
				.append("<tr><td width='100%' align='center'>LanvoZo</td></tr>")
				.append("</table>");

		int spacing = 3;

		// Three trailing line breaks add blank feed after each receipt, which also separates
		// repeated copies.
		sbuilder.append("<br/>".repeat(spacing));

		return sbuilder.toString();
	}

	/**
	 * bodyStyle is placed as given inside a double-quoted style attribute.
	 */
	private String wrapHTML(String html, String bodyStyle)
	{
		return "<!DOCTYPE html><html><head></head><body style=\"" + bodyStyle + "\">" + html + "</body></html>";
	}

	/**
	 * JavascriptInterface calls and HTTP callbacks do not run on the UI thread, so popups are
	 * posted through runOnUiThread. If context is not a MainActivity, the cast throws
	 * ClassCastException.
	 */
	private void showMsg(String title, String msg)
	{
		((MainActivity) context).runOnUiThread(
				() -> messagePopup.show(title, msg)
		);
	}

	/**
	 * Builds two objects keyed by the same position strings: htmlCodes "0" and printerNames "0"
	 * belong to the first job, and so on. Keying by position keeps jobs for the same printer
	 * apart.
	 */
	private JSONObject printingJobsToJsonObject(List<RemotePrintingJob> printingJobs) throws JSONException
	{
		JSONObject htmlCodes = new JSONObject();
		JSONObject printerNames = new JSONObject();

		int i = 0;
		for (RemotePrintingJob job : printingJobs)
		{
			htmlCodes.put("" + i, job.html);
			printerNames.put("" + i, job.printerName);
			i++;
		}

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("htmlCodes", htmlCodes);
		jsonObject.put("printerNames", printerNames);

		return jsonObject;
	}

	/**
	 * Produces printerName=html pairs joined by &, e.g. printer "K 1" with html "<p>" gives
	 * "K+1=%3Cp%3E". Several copies for one printer repeat the same parameter name.
	 */
	private String printingJobsToURLParams(List<RemotePrintingJob> printingJobs) throws UnsupportedEncodingException
	{
		boolean first = true;
		StringBuilder b = new StringBuilder();
		for (RemotePrintingJob job : printingJobs)
		{
			if (!first) b.append('&');
			first = false;

			b.append(URLEncoder.encode(job.printerName, "UTF-8"));
			b.append('=');
			b.append(URLEncoder.encode(job.html, "UTF-8"));
		}
		return b.toString();
	}

	/**
	 * ip holds the whole target URL taken from printCommand and is used as given.
	 */
	private void sendJobsToServerPost(String ip, List<RemotePrintingJob> printingJobs)
	{
		try
		{
			JSONObject jsonObject = printingJobsToJsonObject(printingJobs);

			AsyncHttpPost postRequest = new AsyncHttpPost(ip);
			postRequest.setBody(new JSONObjectBody(jsonObject));

			sendRequestAndHandle(postRequest);
		}
		catch (JSONException e)
		{
			showMsg("Hiba!", "Hiba a nyomtatási üzenet létrehozásakor!");
		}
	}

	private void sendJobsToServerGet(String ip, List<RemotePrintingJob> printingJobs)
	{
		try
		{
			String urlParams = printingJobsToURLParams(printingJobs);
			// The encoded jobs are appended after a question mark to the printCommand URL.
			AsyncHttpGet request = new AsyncHttpGet(ip + "?" + urlParams);
			sendRequestAndHandle(request);
		}
		catch (UnsupportedEncodingException e)
		{
			showMsg("Hiba!", "Hiba a nyomtatási üzenet létrehozásakor! (Szövegkódolási hiba)");
		}
	}

	/**
	 * Returns at once; the callback only reports failures, so a 200 reply shows nothing. Any
	 * status other than 200, other 2xx codes included, is reported as not accepted.
	 */
	private void sendRequestAndHandle(AsyncHttpRequest request)
	{
		AsyncHttpClient
				.getDefaultInstance()
				.execute(request, (ex, response) -> {
					if (ex != null)
						showMsg("Hiba!", "Hiba történt a nyomtatási szerverrel való kommunikáció során");
					else if (response.code() != 200)
						showMsg("Hiba!", "A nyomtatási szerver nem fogadta el a küldött adatokat!");
				});
	}

	/**
	 * Entry point called from JavaScript with four JSON strings. The routing value picks the path:
	 * 1 prints the customer receipt locally, 2 sends kitchen receipts to the print server, 3
	 * merges kitchen receipts and the customer receipt into one local print, and 4 does what 2 and
	 * 1 do. JSON errors are logged and shown in a popup; other exceptions are not caught here.
	 */
	@JavascriptInterface
	public void print(
			String currentOrderStr,
			String printerSettingsStr,
			String printerSettingsAdvStr,
			String COMPANY_SETTINGS_STR)
	{
		try
		{
			JSONObject currentOrder = new JSONObject(currentOrderStr);
			JSONObject printerSettings = new JSONObject(printerSettingsStr);
			JSONObject printerSettingsAdv = new JSONObject(printerSettingsAdvStr);
			JSONObject COMPANY_SETTINGS = new JSONObject(COMPANY_SETTINGS_STR);

			OrderPageType type = OrderPageType.fromId(currentOrder.getInt("type"));

			// E.g. a table order reads the "enum_table" value from printerSettings.
			int enumForPageType = printerSettings.getInt("enum_" + type.getEnumSuffix());

			StringBuilder sbuilder = new StringBuilder();

			// Hálózati nyomtatás
			if (enumForPageType == 2 || enumForPageType == 3 || enumForPageType == 4)
			{
				String ip = "";

				List<RemotePrintingJob> printingJobs = new ArrayList<>();

				// Each key of printerSettingsAdv holds one kitchen printer's settings object, and
				// each gets its own filtered receipt.
				for (String key : (Iterable<String>) printerSettingsAdv::keys)
				{
					JSONObject kitchenPrinterSettings = printerSettingsAdv.getJSONObject(key);

					String result = createReceipt(type, true, currentOrder, kitchenPrinterSettings, COMPANY_SETTINGS);
					// Read before the empty check, so every kitchen printer entry needs
					// printNoBlokk even when it has nothing to print.
					int printNoBlokk = kitchenPrinterSettings.getInt("printNoBlokk");

					if (result.length() < 1) continue;

					if (enumForPageType == 3)
					{
						// Mode 3 collects kitchen copies in sbuilder for the merged local print
						// further down.
						sbuilder.append(result.repeat(printNoBlokk));
					}
					else
						for (int i = 0; i < printNoBlokk; i++)
						{
							// The last non-empty printCommand seen across all printers wins and
							// becomes the target URL for every job.
							String printCommand = kitchenPrinterSettings.getString("printCommand");
							if (!printCommand.isEmpty())
								ip = printCommand;

							String printerName = kitchenPrinterSettings.getString("printerName");
							String bodyStyle = kitchenPrinterSettings.getString("bodyStyle");

							// One job per copy, so printNoBlokk 2 adds two identical jobs for the
							// same printer.
							printingJobs.add(new RemotePrintingJob(printerName, wrapHTML(result, bodyStyle)));
						}
				}

				if (!printingJobs.isEmpty())
				{
					// If there are jobs but no printer gave a printCommand, an error is shown and
					// nothing is sent.
					if (ip.isEmpty())
					{
						showMsg("Hiba!", "Nincs megadva nyomtatási parancs!");
					} else
					{
						// A URL containing "get" anywhere, matched case-sensitively, is sent as
						// GET with URL parameters; any other URL is sent as POST with a JSON body.
						if (ip.contains("get"))
							sendJobsToServerGet(ip, printingJobs);
						else
							sendJobsToServerPost(ip, printingJobs);
					}
				}
			}

			// Main printer copy count, used by modes 1, 3 and 4.
			int printNoBlokk = printerSettings.getInt("printNoBlokk");

			if (enumForPageType == 3)
			{
				// The customer receipt is appended after the kitchen copies, so a single print job
				// carries everything.
				String result = createReceipt(type, false, currentOrder, printerSettings, COMPANY_SETTINGS);
				sbuilder.append(result.repeat(printNoBlokk));

				String content = sbuilder.toString();
				// The content is empty only when every kitchen receipt and the customer receipt
				// rendered nothing, or when the copy counts were 0.
				if (content.isEmpty())
					return;

				String bodyStyle = printerSettings.getString("bodyStyle");
				appFragment.printHtmlToMainPrinter(wrapHTML(content, bodyStyle));
			}

			// Helyi
			if (enumForPageType == 1 || enumForPageType == 4)
			{
				// Each copy is rendered again, so the printed time is taken per copy. An empty
				// receipt returns at once, and printNoBlokk 0 prints nothing.
				for (int i = 0; i < printNoBlokk; i++)
				{
					String result = createReceipt(type, false, currentOrder, printerSettings, COMPANY_SETTINGS);
					if (result.isEmpty())
						return;

					String bodyStyle = printerSettings.getString("bodyStyle");
					appFragment.printHtmlToMainPrinter(wrapHTML(result, bodyStyle));
				}
			}
		}
		catch (JSONException e)
		{
			SFLogger.log(context, LOG_TAG, "Hiba történt a nyomtatási adatok feldolgozása során: " + e);
			showMsg("Hiba!", "Hiba történt a nyomtatási adatok feldolgozása során");
		}
	}

	/**
	 * Order page types keyed by the numeric "type" of the order; enumSuffix names the routing key
	 * enum_<suffix> in the printer settings.
	 */
	enum OrderPageType
	{
		COUNTER(0, "order"),
		TABLE(1, "table"),
		DEPOSIT(2, "deposit"),
		PHONE(3, "phone");

		private final int id;
		private final String enumSuffix;

		OrderPageType(int id, String enumSuffix)
		{
			this.id = id;
			this.enumSuffix = enumSuffix;
		}

		/**
		 * Linear search over the four values. An unknown id throws IllegalArgumentException, which
		 * print's JSONException handler does not catch.
		 */
		public static OrderPageType fromId(int id)
		{
			for (OrderPageType type : OrderPageType.values())
				if (type.id == id)
					return type;

			throw new IllegalArgumentException("Couldn't find OrderType instance with id " + id);
		}

		public String getEnumSuffix() {
			return enumSuffix;
		}
	}

	/**
	 * Pairs a target printer name with the complete HTML page for one copy sent to the remote
	 * print server.
	 */
	private static class RemotePrintingJob
	{
		public final String printerName;
		public final String html;

		private RemotePrintingJob(String printerName, String html)
		{
			this.printerName = printerName;
			this.html = html;
		}
	}
}
