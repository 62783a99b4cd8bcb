/*
 * Fills fragment_message_item rows from a Messages cursor such as the one getAllMessage returns.
 * Each row shows the date and text, an icon chosen by message type, and new-message styling driven
 * by is_read.
 */
package ua.eldeno.client.database;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import androidx.cursoradapter.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ua.eldeno.client.R;

public class MessagesCursorAdapter extends CursorAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    private DataBase dataBase;

    private TextView textViewMessageText;
    private String text;
    private TextView textVIewDateMessage;
    private String date;
    private LinearLayout linearLayoutMessageItem;
    private ImageView imageViewIcon;
    private int isRead;
    private View viewNewMessage;

    public MessagesCursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    /**
     * Reads the row the cursor is positioned on. The view and value fields are overwritten per
     * row, so they hold only the last bound message.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        dataBase = new DataBase(context);

        textVIewDateMessage = (TextView) view.findViewById(R.id.textVIewDateMessage);
        date = cursor.getString(cursor.getColumnIndex("message_date"));
        textVIewDateMessage.setText(date);

        imageViewIcon = (ImageView) view.findViewById(R.id.imageViewIcon);

        // Type "1" or "3" gets the car icon, and any other type the generic message icon.
        // message_type must be non-null because equals is called on it.
        if(cursor.getString(cursor.getColumnIndex("message_type")).equals("1")||
                cursor.getString(cursor.getColumnIndex("message_type")).equals("3")){
            imageViewIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_car_message));
        } else {
            imageViewIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message));
        }


        textViewMessageText = (TextView) view.findViewById(R.id.textViewMessageText);
        text = cursor.getString(cursor.getColumnIndex("message_text"));
        textViewMessageText.setText(text);

        linearLayoutMessageItem = (LinearLayout) view.findViewById(R.id.linearLayoutMessageItem);
        isRead = cursor.getInt(cursor.getColumnIndex("is_read"));

        viewNewMessage = view.findViewById(R.id.viewNewMessage);

        // 0 shows the new-message marker with a bold black date, and 1 hides it with a plain gray
        // date. Each branch sets all three properties, so a recycled view never keeps the other
        // state. Any other value changes nothing, leaving whatever styling the recycled view
        // already had.
        switch(isRead) {
            case 0:
                viewNewMessage.setVisibility(View.VISIBLE);
                textVIewDateMessage.setTextColor(context.getResources().getColor(R.color.text_color_main_black));
                textVIewDateMessage.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case 1:
                viewNewMessage.setVisibility(View.GONE);
                textVIewDateMessage.setTextColor(context.getResources().getColor(R.color.text_color_gray));
                textVIewDateMessage.setTypeface(Typeface.DEFAULT);
                break;
        }
    }

    /**
     * Inflation only; bindView fills in the message data.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.fragment_message_item, parent, false);
    }
}
