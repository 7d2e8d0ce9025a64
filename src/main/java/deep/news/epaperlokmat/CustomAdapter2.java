/*
 * Turns parallel title, date and image-URL arrays into ListView rows in which only index 1 becomes
 * a banner-ad row and every other index is a content row. The constructor stores one type per
 * index in arrayList, and getItemViewType returns it. getView inflates the ad layout or the
 * content layout for new rows and then binds by type: ad rows request a banner, and content rows
 * get text plus a Picasso image over a local placeholder. With fewer than two titles there is no
 * ad row at all.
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

public class CustomAdapter2 extends BaseAdapter {
    private Activity activitys;
    private String[] titles;
    private String[] dates;
    /**
     * Holds one Singlerow per title index. Every adapter query reads this list, not the raw
     * arrays.
     */
    ArrayList<Singlerow> arrayList;
    private String[] images;
    private LayoutInflater layoutInflater;
    /**
     * View-type codes. getViewTypeCount returns 2, so these are the only values ListView accepts
     * from getItemViewType.
     */
    public  static final int zero=0,first=1;
    /**
     * Tag object that caches child views. Only the fields for the row's own type are set.
     */
    static class ViewHolder {
        TextView textView,date;
        ImageView imageView;
        LinearLayout layouts;
        AdView adView;
    }
    public CustomAdapter2(Activity activity, String titles[], String date[], String[] images){
        this.activitys=activity;
        this.titles=titles;
        this.dates=date;
        this.images=images;
        arrayList = new ArrayList<>();
        // dates and images must have at least titles.length entries, or the indexing throws.
        for(int i=0;i<this.titles.length;i++) {
            // With 1 title only index 0 exists, so no ad row appears. With 4 titles, index 1 is
            // the ad row and its title is never displayed.
            if(i==1)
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
        // A recycled view always comes from this position's type pool, so its tag holds the
        // matching holder fields.
        if(view == null) {
            if (getItemViewType(position) == zero)
            {
                view = layoutInflater.inflate(R.layout.adview_xml, null);
                holder = new ViewHolder();
                holder.layouts =(LinearLayout)view.findViewById(R.id.Linears_l);
                // The AdView is built once per inflated ad row and reused whenever that row is
                // recycled.
                holder.adView = new AdView(activitys,"YOUR_FB_PLACEMENT_ID_4",AdSize.BANNER_HEIGHT_50);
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

        // Looked up on every bind. The theme argument is only available from Lollipop on, hence
        // the version split.
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            drawable = activitys.getResources().getDrawable(R.drawable.lok,null);
        }else{
            drawable = activitys.getResources().getDrawable(R.drawable.lok);
        }
        if (getItemViewType(position) == zero) {
        // The banner is requested again on every bind, including on rebinding after a scroll.
        holder.adView.loadAd();
        }
        else {
            Singlerow singlerow=arrayList.get(position);
            holder.textView.setText(singlerow.title);
            holder.date.setText(singlerow.date);

            // Picasso loads singlerow.image into the row and shows the lok drawable until the
            // image arrives.
            Picasso.with(activitys)
                    .load(singlerow.image)
                    .placeholder(drawable)
                    .into(holder.imageView);
        }
        return view;
    }
}
