/*
 * Fills data_base_list_adapter_item rows from a CityObject cursor, showing each row's name, type
 * and _id as text. The cursor must include the name, type and _id columns, as the projection in
 * searchStreet does.
 */
package ua.eldeno.client.database;

import android.content.Context;
import android.database.Cursor;
import androidx.cursoradapter.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ua.eldeno.client.R;

public class DataBaseCursorAdapter extends CursorAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    private DataBase dataBase;

    private TextView textViewStreetName;
    private String streetName;
    private TextView textViewStreetId;
    private String id;
    private TextView textViewStreetType;
    private String type;

    public DataBaseCursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    /**
     * CursorAdapter positions the cursor on the row before calling this, so all reads come from
     * that row. The view and value fields are overwritten on every call and hold only the last
     * bound row.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        dataBase = new DataBase(context);

        textViewStreetName = (TextView) view.findViewById(R.id.textViewStreetName);
        streetName = cursor.getString(cursor.getColumnIndex("name"));
        textViewStreetName.setText(streetName);

        textViewStreetType = (TextView) view.findViewById(R.id.textViewStreetType);
        type = cursor.getString(cursor.getColumnIndex("type"));
        textViewStreetType.setText(type);

        textViewStreetId = (TextView) view.findViewById(R.id.textViewStreetId);
        id = cursor.getString(cursor.getColumnIndex("_id"));
        textViewStreetId.setText(id);

    }

    /**
     * Only inflates the row. CursorAdapter calls bindView afterwards to fill it, for new and
     * recycled views alike.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.data_base_list_adapter_item, parent, false);
    }
}
