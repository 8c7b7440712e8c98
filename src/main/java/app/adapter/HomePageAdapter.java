/*
 * Binds AppItem records to cells that show a decoded image and a name, with no selection state.
 * getView inflates a cell only when no recycled view is supplied and keeps its two child views in
 * a ViewHolder tag. It overwrites both views on every call, so recycled cells show the current
 * item.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.network.bestappweb.R;

import java.util.List;

import model.AppItem;

public class HomePageAdapter extends BaseAdapter {
    private List<AppItem> items;
    private Context context;
    /**
     * Looked up on each fresh inflation and kept for reuse.
     */
    private LayoutInflater inflater;

    public HomePageAdapter(Context context, List<AppItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the AppItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {

        TextView title;
        ImageView image;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // parameters without adding the view; the list adds the cell itself.
            convertView = inflater.inflate(R.layout.home_page_adapter, parent,
                    false);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.txt);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Decoded on every bind; bytes that cannot be decoded give a null bitmap, which clears the
        // image.
        Bitmap img = BitmapFactory.decodeByteArray(items.get(position).getImage(), 0, items.get(position).getImage().length);
        holder.image.setImageBitmap(img);

        String disp = items.get(position).getName();
        holder.title.setText(disp);

        return convertView;
    }

}
