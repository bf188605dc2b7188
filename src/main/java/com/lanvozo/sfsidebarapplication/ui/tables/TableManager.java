/*
 * Shows an editable floor plan of tables in a RelativeLayout over a grid, and sends changes back
 * by running JavaScript in the given WebView. showTableEditor copies the incoming tables into the
 * tables map, draws each one with addTableToView, and wires up the save, add and optional category
 * buttons. Drag gestures and the properties dialog then change those same Table objects, so the
 * save button serializes whatever edits were made. tableViews mirrors the table views currently
 * attached, so filtering and deletion can remove them. Positions snap to a grid of cellSize
 * pixels.
 */
package com.lanvozo.sfsidebarapplication.ui.tables;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.lanvozo.sfsidebarapplication.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TableManager {

    private RelativeLayout tableLayout;
    /**
     * Holds the table views currently attached to tableLayout. filterTablesByCategory and
     * deleteTableById find views to remove through this list, and every view added by
     * addTableToView is also recorded here.
     */
    private List<View> tableViews = new ArrayList<>();
    private WebView webView;
    private Context context;
    /**
     * Grid step in pixels, passed to GridBackgroundView and used for snapping. A stored position
     * of 59 is first drawn at 40, since 59 / 20 = 2 and 2 × 20 = 40.
     */
    private int cellSize = 20;
    /**
     * Keyed as in the map given to showTableEditor. The drag handler looks tables up by
     * String.valueOf of the view tag, which is the table id, so a dragged position is only stored
     * when a key equals its table's id as text.
     */
    private Map<String, Table> tables = new HashMap<>();

    public TableManager(RelativeLayout tableLayout, WebView webView) {
        this.tableLayout = tableLayout;
        this.webView = webView;
        this.context = tableLayout.getContext();
    }
    /**
     * Clears the layout and rebuilds it in child order: grid, button bar, tables, then the
     * category button. Later children draw above earlier ones, which keeps the grid underneath.
     * CSRF_TOKEN is captured by the button handlers and sent with each request. tableLevels turns
     * on category filtering only when it is non-null and holds true.
     */
    public void showTableEditor(Map<String, Table> tablesMap, String CSRF_TOKEN, AtomicBoolean tableLevels) {
        tableLayout.setVisibility(View.VISIBLE);
        tableLayout.removeAllViews();

        GridBackgroundView gridView = new GridBackgroundView(context, cellSize);
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        gridParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        gridView.setLayoutParams(gridParams);
        tableLayout.addView(gridView);

        // Gombok hozzáadása a rácsháttér fölé
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setPadding(20, 20, 20, 20);

        Button saveButton = new MaterialButton(context);
        saveButton.setText("Mentés");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 20, 0);
        saveButton.setLayoutParams(params);
        // Serializes the shared tables map at click time, so moves and dialog edits made since the
        // editor opened are included, along with tables flagged deleted.
        saveButton.setOnClickListener(v -> {
            Gson gson = new Gson();
            String jsonString = gson.toJson(tables);
            sendSaveRequestForTables(jsonString, CSRF_TOKEN);
        });

        Button addButton = new MaterialButton(context);
        addButton.setText("Hozzáadás");

        buttonLayout.addView(saveButton);
        buttonLayout.addView(addButton);


        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonLayout.setLayoutParams(buttonParams);

        tableLayout.addView(buttonLayout);
        // Each click posts one new table with the same fixed values: 100 by 100 at position
        // 100,100, unrotated, not circular, with no category.
        addButton.setOnClickListener(v -> {
            Map<String, String> formData = new HashMap<>();
            formData.put("width", "100");
            formData.put("height", "100");
            formData.put("posAng", "0");
            formData.put("name", "Asztal 1");
            formData.put("stringCategory", "");
            formData.put("discount", "0");
            formData.put("capacity", "0");
            formData.put("circular", "off");
            formData.put("posX", "100");
            formData.put("posY", "100");
            formData.put("fromURL", "");
            sendSaveRequestForNewTable(CSRF_TOKEN, formData);
        });
        // The incoming map's entries are copied and null values are skipped. The Table objects
        // themselves are the same references, so edits made here also reach anything else holding
        // them.
        tables.clear();
        if (tablesMap != null) {
            for (Map.Entry<String, Table> entry : tablesMap.entrySet()) {
                Table table = entry.getValue();
                if(table == null)
                    continue;
                tables.put(entry.getKey(), table);
                addTableToView(table);
            }
        }
        if(tableLevels!=null && tableLevels.get()) {
            // Collects distinct non-empty categories. Three tables in A and one in B give two
            // choices.
            Set<String> categorySet = new HashSet<>();
            for (Table table : tables.values()) {
                if (table.category != null && !table.category.isEmpty()) {
                    categorySet.add(table.category);
                }
            }
            String[] categories = categorySet.toArray(new String[0]);
            // With no categories the method ends here, leaving every table shown and adding no
            // chooser button.
            if (categories.length == 0)
                return;
            Button categoryChooserButton = new MaterialButton(context);
            categoryChooserButton.setText("Kategória");

            RelativeLayout.LayoutParams categoryButtonParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            categoryButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            categoryButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            // Converts 16 dp to pixels for the current screen density; at density 2.0 this is 32
            // px.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            categoryButtonParams.setMargins(0, margin, margin, 0);
            categoryChooserButton.setLayoutParams(categoryButtonParams);

            tableLayout.addView(categoryChooserButton);
            categoryChooserButton.setOnClickListener(v -> {
                new AlertDialog.Builder(context)
                        .setTitle("Válassz kategóriát")
                        .setItems(categories, (dialog, which) -> {
                            String selectedCategory = categories[which];
                            filterTablesByCategory(selectedCategory);
                        })
                        .show();
            });
            // Starts by showing only the first category. HashSet iteration order is unspecified,
            // so the code does not fix which category that is.
            filterTablesByCategory(categories[0]);
        }
    }

    /**
     * ALL_TABLES must be JSON produced by Gson: it is spliced in as a JavaScript object literal
     * and turned back into a string as the request body. The token also goes through Gson, so
     * quotes and backslashes become a valid JS string literal. The script runs in the WebView's
     * current page, so '/tables' resolves against that page's origin. Success reloads the page,
     * failures only reach the browser console, and with a null callback Java never learns the
     * outcome.
     */
    private void sendSaveRequestForTables(String ALL_TABLES, String CSRF_TOKEN) {
        String csrfLiteral = new Gson().toJson(CSRF_TOKEN);
        webView.evaluateJavascript("(async function() {" +
                "    try {" +
                "        const response = await fetch('/tables', {" +
                "            method: 'POST'," +
                "            body: JSON.stringify("+ALL_TABLES+"),"+
                "            headers: {" +
                "                'X-CSRFToken': "+csrfLiteral+","+
                "                'Accept': 'application/json'," +
                "                'Content-Type': 'application/json',"+
                "            },"+
                "        });" +
                "        if (response.ok) {" +
                "            location.reload();" +
                "        }" +
                "    } catch (error) {" +
                "        console.error('Hiba történt a mentés során:', error);" +
                "    }" +
                "})()", null);
    }
    /**
     * Builds a FormData script with one append per entry plus the token. Every key and value is
     * Gson-encoded into a quoted JS string, so an empty value becomes "" instead of breaking the
     * script. A response that is not ok logs its body text to the console; otherwise the page
     * reloads.
     */
    private void sendSaveRequestForNewTable(String csrfToken, Map<String, String> formData) {
        Gson gson = new Gson();
        StringBuilder formDataScript = new StringBuilder("const formData = new FormData();");
        for (Map.Entry<String, String> entry : formData.entrySet()) {
            formDataScript.append(String.format("formData.append(%s, %s);", gson.toJson(entry.getKey()), gson.toJson(entry.getValue())));
        }
        formDataScript.append(String.format("formData.append('csrfmiddlewaretoken', %s);", gson.toJson(csrfToken)));

        String script = "(async function() {" +
                "    try {" +
                 formDataScript.toString() +
                "        const response = await fetch('/tables/add', {" +
                "            method: 'POST'," +
                "            body: formData," +
                "        });" +
                "        if (response.ok) {" +
                "            location.reload();" +
                "        } else {" +
                "            console.error('Hiba történt a mentés során:', await response.text());" +
                "        }" +
                "    } catch (error) {" +
                "        console.error('Hiba történt a mentés során:', error);" +
                "    }" +
                "})();";

        webView.evaluateJavascript(script, null);
    }

    /**
     * Creates the view for one table, places it at its snapped position and attaches drag and
     * double-tap handling. The view's tag is the int table id, which deleteTableById and the drag
     * handler rely on.
     */
    public void addTableToView(Table table) {
        TextView tableView = new TextView(context);
        tableView.setText(table.name);
        tableView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tableView.setGravity(Gravity.CENTER);
        tableView.setTextColor(Color.WHITE);
        tableView.setPadding(10, 10, 10, 10);

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.argb(240, 132, 144, 151));
        if (table.isCircular) {
            shape.setShape(GradientDrawable.OVAL);
        } else {
            shape.setShape(GradientDrawable.RECTANGLE);
        }
        tableView.setRotation(table.rotation);
        tableView.setBackground(shape);

        // Integer division rounds down to the grid: pos.x 59 gives 40, not 60, whereas releasing a
        // drag rounds to the nearest cell.
        int x = (table.pos.x / cellSize) * cellSize;
        int y = (table.pos.y / cellSize) * cellSize;

        // Width and height are used as raw pixels, not dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                table.size.width,
                table.size.height);
        // Initial placement is by margins. Later moves use setX/setY, which set the absolute
        // position on top of these margins.
        params.leftMargin = x;
        params.topMargin = y;
        tableView.setLayoutParams(params);

        tableView.setTag(table.id);

        final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showTablePropertiesDialog(tableView, table);
                return true;
            }
        });

        tableView.setOnTouchListener(new View.OnTouchListener() {
            private float dX, dY;
            private int lastAction;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event goes to the detector first, so a double tap opens the dialog even
                // though this listener also consumes the taps.
                gestureDetector.onTouchEvent(event);

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Offset between the view's corner and the finger, kept so the corner does
                        // not jump under the finger when dragging starts.
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        lastAction = MotionEvent.ACTION_DOWN;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        v.setX(event.getRawX() + dX);
                        v.setY(event.getRawY() + dY);
                        lastAction = MotionEvent.ACTION_MOVE;
                        break;

                    case MotionEvent.ACTION_UP:
                        // A tap without movement leaves the position alone; only a drag snaps the
                        // view and stores its position.
                        if (lastAction == MotionEvent.ACTION_MOVE) {
                            // Rounds to the nearest cell: x 47 gives 2.35, rounded to 2, so 40; x
                            // 51 gives 2.55, rounded to 3, so 60.
                            int newX = Math.round(v.getX() / cellSize) * cellSize;
                            int newY = Math.round(v.getY() / cellSize) * cellSize;
                            v.setX(newX);
                            v.setY(newY);

                            // Looks the table up again through the map instead of using the
                            // captured table. If no key matches the tag, the view moves but the
                            // stored position does not change.
                            Table table = tables.get(String.valueOf(v.getTag()));
                            if(table!=null){
                                table.pos.x = newX;
                                table.pos.y = newY;
                            }
                        }
                        break;

                    default:
                        // Other actions, such as cancel, are not consumed.
                        return false;
                }
                return true;
            }
        });
        tableLayout.addView(tableView);
        tableViews.add(tableView);
    }
    /**
     * Fills the properties form from the table. Save copies the values to both the view and the
     * Table, delete removes the view only when the table is available, and cancel does nothing.
     */
    private void showTablePropertiesDialog(TextView tableView, Table table) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Asztal tulajdonságai");

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_table_properties, null);
        builder.setView(dialogView);

        EditText nameEditText = dialogView.findViewById(R.id.table_name_edit);
        EditText categoryEditText = dialogView.findViewById(R.id.table_category_edit);
        EditText discountEditText = dialogView.findViewById(R.id.table_dicount_edit);
        EditText widthEditText = dialogView.findViewById(R.id.table_width_edit);
        EditText heightEditText = dialogView.findViewById(R.id.table_height_edit);
        EditText rotateEditText = dialogView.findViewById(R.id.table_rotate_edit);
        EditText xEditText = dialogView.findViewById(R.id.table_x_edit);
        EditText yEditText = dialogView.findViewById(R.id.table_y_edit);
        CheckBox isCircularCheckBox = dialogView.findViewById(R.id.table_is_circular);

        nameEditText.setText(table.name);
        // Checks only the inserted text, not the resulting name. Returning an empty string rejects
        // the whole insert, so pasting ab# drops all three characters; null accepts the insert
        // unchanged.
        InputFilter regexFilter = new InputFilter() {
            Pattern pattern = Pattern.compile("[a-zA-Z0-9áéíóöőúüűÁÉÍÓÖŐÚÜŰ .,\\-\\+!_?]*");

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                Matcher matcher = pattern.matcher(source);

                if (!matcher.matches()){
                    return "";
                }

                return null;
            }
        };
        // setFilters replaces any filters declared for this field in the layout.
        nameEditText.setFilters(new InputFilter[] {regexFilter});
        categoryEditText.setText(table.category);
        discountEditText.setText(String.valueOf(table.discount));
        widthEditText.setText(String.valueOf(table.size.width));
        heightEditText.setText(String.valueOf(table.size.height));
        rotateEditText.setText(String.valueOf(table.rotation));
        xEditText.setText(String.valueOf(table.pos.x));
        yEditText.setText(String.valueOf(table.pos.y));
        isCircularCheckBox.setChecked(table.isCircular);

        builder.setPositiveButton("Mentés", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newName = nameEditText.getText().toString();
                String newCategory = categoryEditText.getText().toString();
                // Only rotation falls back to 0 when empty; the other numeric fields keep the
                // table's current value when empty or not a number.
                int newDiscount = parseIntOr(discountEditText.getText().toString(), table.discount);
                int newWidth = parseIntOr(widthEditText.getText().toString(), table.size.width);
                int newHeight = parseIntOr(heightEditText.getText().toString(), table.size.height);
                int newRotate;
                if(rotateEditText.getText().toString().isEmpty())
                    newRotate = 0;
                else
                    newRotate = parseIntOr(rotateEditText.getText().toString(), table.rotation);
                int newX = parseIntOr(xEditText.getText().toString(), table.pos.x);
                int newY = parseIntOr(yEditText.getText().toString(), table.pos.y);
                boolean newIsCircular = isCircularCheckBox.isChecked();

                // Position from the dialog is applied as typed, without snapping to the grid.
                tableView.setText(newName);
                RelativeLayout.LayoutParams updatedParams = (RelativeLayout.LayoutParams) tableView.getLayoutParams();
                updatedParams.width = newWidth;
                updatedParams.height = newHeight;
                tableView.setLayoutParams(updatedParams);
                tableView.setX(newX);
                tableView.setY(newY);
                tableView.setRotation(newRotate);


                // A fresh drawable is built so a change between oval and rectangle takes effect.
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(Color.argb(240, 132, 144, 151));
                if (newIsCircular) {
                    shape.setShape(GradientDrawable.OVAL);
                } else {
                    shape.setShape(GradientDrawable.RECTANGLE);
                }
                tableView.setBackground(shape);

                // The Table is updated after the view. It is the same object held in the tables
                // map, so the next save sends these values.
                table.size.width = newWidth;
                table.size.height = newHeight;
                table.isCircular = newIsCircular;
                table.rotation = newRotate;
                table.pos.x = newX;
                table.pos.y = newY;
                table.name = newName;
                table.category = newCategory;
                table.discount = newDiscount;
            }
        });

        builder.setNeutralButton("Asztal törlése", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Deletion depends on the table's available flag; when it is false, only a long
                // toast is shown and nothing else changes.
                if(table.available){
                    deleteTableById(table.id);
                    // The flag makes filterTablesByCategory skip this table whenever it rebuilds
                    // the views.
                    table.deleted = true;
                } else {
                    Toast.makeText(context, "Törlés sikertelen! Az asztalon még van rendelés!", Toast.LENGTH_LONG).show();
                }

            }
        });

        builder.setNegativeButton("Mégse", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Removes the first attached view whose tag equals the id. The loop breaks right after
     * removing from the list it iterates, which avoids a ConcurrentModificationException. A table
     * that is not currently shown is left untouched.
     */
    private void deleteTableById(int tableId) {
        for (View view : tableViews) {
            // The cast unboxes the Integer tag set in addTableToView.
            if ((int) view.getTag() == tableId) {
                tableLayout.removeView(view);
                tableViews.remove(view);
                break;
            }
        }
    }
    /**
     * Returns the fallback for empty text, non-digits or values outside int range; both "12a" and
     * "" give the fallback.
     */
    private static int parseIntOr(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
    /**
     * Removes every tracked view and redraws the non-deleted tables whose category equals the
     * argument; null shows all non-deleted tables. Rebuilt views take their positions from the
     * Table objects, snapped by addTableToView.
     */
    public void filterTablesByCategory(String category) {
        List<View> viewsToRemove = new ArrayList<>(tableViews);
        for (View view : viewsToRemove) {
            tableLayout.removeView(view);
        }
        tableViews.clear();
        for (Table table : tables.values()) {
            if (table.deleted)
                continue;
            // A table with a null category never matches a non-null filter.
            if (category == null || (table.category != null && table.category.equals(category))) {
                addTableToView(table);
            }
        }
    }
}
