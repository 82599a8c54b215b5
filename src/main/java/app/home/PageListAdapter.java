/*
 * Adapts a list of PageItem to list rows: each row shows the item's title and image, and its
 * button starts DisplayPage with that item's four fields as intent extras.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import coc.base.layout.link.DisplayPage;
import coc.base.layout.link.R;

import java.util.ArrayList;

public class PageListAdapter extends BaseAdapter {

    public Context context;
    /**
     * The caller's list is kept by reference, not copied, so count and positions always reflect
     * that shared list.
     */
    public ArrayList<PageItem>items;

    public PageListAdapter(Context context,ArrayList<PageItem> items){

        this.context = context;
        this.items = items;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The id is just the position, so it changes if items are inserted or reordered.
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View root = convertView;

        // A recycled row is reused as is; a new one is inflated only when none is offered, and
        // attachToRoot is false because the list view attaches it.
        if (root == null) {
            root = LayoutInflater.from(context).inflate(R.layout.item_list, parent, false);
        }

        TextView tv = root.findViewById(R.id.srcTitle);
        ImageView iv = root.findViewById(R.id.srcImg);
        Button bt = root.findViewById(R.id.viewBase);

        tv.setText(items.get(position).title);

        // Glide loads the image asynchronously and shows the launcher icon while loading, on a
        // failed load, and when the image value is null.
        Glide.with(root).load(items.get(position).image).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).fallback(R.mipmap.ic_launcher).into(iv);
        // A fresh listener is set on every bind, replacing the one left on a recycled row's
        // button.
        bt.setOnClickListener(new View.OnClickListener() {

            public String tit,img,dsc,lnk;
            {
                // Fields are copied when the row is bound, so a click sends the values the item
                // had at that moment.
                img = items.get(position).image;
                tit = items.get(position).title;
                dsc = items.get(position).description;
                lnk = items.get(position).link;
            }

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, DisplayPage.class);
                // DisplayPage receives the item under the keys title, image, desc and link.
                intent.putExtra("title",tit);
                intent.putExtra("image",img);
                intent.putExtra("desc",dsc);
                intent.putExtra("link",lnk);
                context.startActivity(intent);
            }
        });

        return root;
    }
}
