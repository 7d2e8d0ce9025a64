/*
 * Feeds a ListView with news rows built from parallel title, date and image-URL arrays, and turns
 * the entries at indices 1, 5, 9 and 13 into banner-ad rows. The constructor tags each index with
 * a view type once. getItemViewType reads that tag back, and getView uses it to pick the layout
 * for a new row and the binding for any row. Ad rows host a Facebook Audience Network banner that
 * is asked to load on every bind. Content rows get their title and date set and their image
 * fetched by Picasso over a local placeholder drawable.
 */
package deep.news.epaperlokmat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    private Activity activitys;
    private String[] titles;
    private String[] dates;
    /**
     * Holds one Singlerow per title index, in the same order. getCount, getItem and
     * getItemViewType all read it, so its size, not the arrays, decides how many rows the list
     * shows.
     */
    ArrayList<Singlerow> arrayList;
    private String[] images;
    private LayoutInflater layoutInflater;
    /**
     * View-type codes. getViewTypeCount returns 2, so ListView requires every value from
     * getItemViewType to lie in 0..1, which these two do.
     */
    public  static final int zero=0,first=1;
    /**
     * Child views cached as the row's tag so that recycled rows skip findViewById. An ad row fills
     * only layouts and adView, and a content row only textView, date and imageView.
     */
    static class ViewHolder {
        TextView textView,date;
        ImageView imageView;
        LinearLayout layouts;
        AdView adView;
    }
    public CustomAdapter(Activity activity, String titles[], String date[], String[] images){
        this.activitys=activity;
        this.titles=titles;
        this.dates=date;
        this.images=images;
        arrayList = new ArrayList<>();
        // The loop runs to titles.length, so dates and images must be at least as long or indexing
        // throws ArrayIndexOutOfBoundsException. For example, with 3 titles, index 1 becomes an ad
        // row and indices 0 and 2 become content rows.
        for(int i=0;i<this.titles.length;i++) {
            // The title, date and image at these indices are still stored in the Singlerow but are
            // never shown, because the ad branch of getView ignores them.
            if(i==1||i==5||i==9||i==13)
            {
                arrayList.add(new Singlerow(this.titles[i], this.dates[i], this.images[i], zero));
            }
            else {
                arrayList.add(new Singlerow(this.titles[i], this.dates[i], this.images[i], first));
            }
        }
        layoutInflater = (LayoutInflater) this.activitys.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, which fits BaseAdapter's default of unstable ids.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Singlerow singlerow=arrayList.get(position);
        if(singlerow.type==zero)
        {
            return zero;
        }
        return first;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Because getItemViewType splits the recycle pool, ListView only hands back a view of the
        // same type as this position, so the tag cast below gets a holder of the matching shape.
        if(view == null) {
            if (getItemViewType(position) == zero)
            {
                view = layoutInflater.inflate(R.layout.adview_xml, null);
                holder = new ViewHolder();
                holder.layouts =(LinearLayout)view.findViewById(R.id.Linears_l);
                // The AdView is created only when the row view is first built; a recycled ad row
                // keeps the same AdView.
                holder.adView = new AdView(activitys,"YOUR_FB_PLACEMENT_ID_1", AdSize.BANNER_HEIGHT_50);
                holder.layouts.addView(holder.adView);
                view.setTag(holder);
            }
            else {
                view = layoutInflater.inflate(R.layout.position1, null);
                holder = new ViewHolder();
                holder.textView = (TextView) view.findViewById(R.id.text_title);
                holder.date = (TextView) view.findViewById(R.id.text_date);
                holder.imageView = (ImageView) view.findViewById(R.id.image_grid);
                view.setTag(holder);
            }
        }
        else {
            holder = (ViewHolder) view.getTag();
        }

        // The placeholder is resolved on every call, for both row types. The two-argument
        // getDrawable with a null theme exists from Lollipop on, and older devices fall back to
        // the one-argument form.
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            drawable = activitys.getResources().getDrawable(R.drawable.lok,null);
        }else{
            drawable = activitys.getResources().getDrawable(R.drawable.lok);
        }
        if (getItemViewType(position) == zero) {
        // loadAd runs on every bind, including when a recycled ad row scrolls back into view, so
        // each pass requests a fresh banner.
        holder.adView.loadAd();
        }
        else {
            Singlerow singlerow=arrayList.get(position);
            holder.textView.setText(singlerow.title);
            holder.date.setText(singlerow.date);

            // Picasso shows the placeholder until the image at singlerow.image arrives, and a new
            // into() on a recycled ImageView replaces that view's earlier pending request.
            Picasso.with(activitys)
                    .load(singlerow.image)
                    .placeholder(drawable)
                    .into(holder.imageView);
        }
        return view;
    }
}
