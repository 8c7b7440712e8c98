/*
 * Binds a list of AppItem records to rows that show a decoded icon, a name and a checkbox. getView
 * inflates a row only when no recycled view is supplied and keeps its three child views in an
 * AppViewHolder stored as the row's tag. It then rebinds every field on each call, so a recycled
 * row never keeps the previous item's data. Each row's checkbox gets an AppCheckedChangeListener
 * built with this adapter and carries its current position as a tag.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.network.bestappweb.R;

import java.util.ArrayList;

import data.AppDataHelper;
import model.AppItem;

public class AppListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read by index in getView; every position comes from getCount, so this list's size bounds all
     * positions.
     */
    ArrayList<AppItem> apps;
    /**
     * Overwritten with the item bound most recently in getView, so it follows the last row drawn
     * rather than any selection.
     */
    AppItem current;

    AppDataHelper appInfo;

    public AppListAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
        appInfo = new AppDataHelper(context);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the AppItem; callers that need the item
        // index into the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 200;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            holder = new AppViewHolder();
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied until the list attaches the row.
            convertView = inflater.inflate(R.layout.list_apps, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.appName);
            holder.iconView = (ImageView) convertView.findViewById(R.id.grid_image);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox2);
            holder.checkBox.setOnCheckedChangeListener(
                    new AppCheckedChangeListener(this));

            convertView.setTag(holder);
            // The name and checkbox views are also stored as keyed tags under their own ids, so
            // code holding only the row view can reach them without the holder.
            convertView.setTag(R.id.appName, holder.nameView);
            convertView.setTag(R.id.checkBox2, holder.checkBox);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }

        // Set on every bind because a recycled checkbox still carries the position of the row it
        // showed before.
        holder.checkBox.setTag(position);
        current = apps.get(position);
        // The icon bytes are decoded on every bind; decodeByteArray returns null for bytes it
        // cannot decode, and a null bitmap leaves the ImageView empty.
        Bitmap img = BitmapFactory.decodeByteArray(apps.get(position).getImage(), 0, apps.get(position).getImage().length);
        holder.iconView.setImageBitmap(img);
        holder.nameView.setText(apps.get(position).getName());
        // The checked state is stored as text: only a case-insensitive "true" checks the box, and
        // any other string unchecks it. Because the listener is attached before this point,
        // setChecked also notifies it whenever the state flips.
        if (apps.get(position).getChecked().equalsIgnoreCase("true")) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        return convertView;
    }

    static class AppViewHolder {
        ImageView iconView;
        TextView nameView;
        CheckBox checkBox;
    }

}
