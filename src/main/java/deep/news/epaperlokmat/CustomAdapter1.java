/*
 * Adapts parallel title, date and image-URL arrays into ListView rows in which fixed indices
 * become banner-ad rows. Indices 1, 5, 10, 15, 20 and 25 get type 0, indices 30, 35, 40, 45 and 50
 * get type 2, and every other index is a content row of type 1. The constructor fixes each index's
 * type once, getItemViewType reads it back, and getView inflates and binds by that type. Both ad
 * types share the same layout and banner size and differ only in the placement string given to
 * their AdView, and their recycled views stay in separate pools. Content rows show title and date
 * and have Picasso load the image over a local placeholder.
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

public class CustomAdapter1 extends BaseAdapter {
    private Activity activitys;
    private String[] titles;
    private String[] dates;
    /**
     * Holds one Singlerow per title index, in order. Its size sets getCount, and its stored types
     * drive getItemViewType.
     */
    ArrayList<Singlerow> arrayList;
    private String[] images;
    private LayoutInflater layoutInflater;
    /**
     * Three codes, 0..2, matching getViewTypeCount's 3. ListView rejects any type at or beyond
     * that count.
     */
    public  static final int zero=0,first=1,second=2;
    /**
     * Row views cached in the view's tag. Both ad types fill only layouts and adView, and content
     * rows fill only textView, date and imageView.
     */
    static class ViewHolder {
        TextView textView,date;
        ImageView imageView;
        LinearLayout layouts;
        AdView adView;
    }
    public CustomAdapter1(Activity activity, String titles[], String date[], String[] images){
        this.activitys=activity;
        this.titles=titles;
        this.dates=date;
        this.images=images;
        arrayList = new ArrayList<>();
        // dates and images must be at least titles.length long. For example, with 32 titles,
        // indices 1, 5, 10, 15, 20 and 25 are type 0, index 30 is type 2, and index 31 and the
        // rest are type 1. Listed indices past the end are never reached.
        for(int i=0;i<this.titles.length;i++) {
            if(i==1||i==5||i==10||i==15||i==20||i==25) {
                arrayList.add(new Singlerow(this.titles[i], this.dates[i], this.images[i], zero));
            }
            else if(i==30||i==35||i==40||i==45||i==50) {
                arrayList.add(new Singlerow(this.titles[i], this.dates[i], this.images[i], second));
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
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Any stored type other than 0 or 2 falls through to 1.
        Singlerow singlerow=arrayList.get(position);
        if(singlerow.type==zero)
        {
            return zero;
        }
        else if(singlerow.type==second)
        {
            return second;
        }
        return first;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null) {
            // getItemViewType is evaluated again in each test. Its answer depends only on the
            // stored Singlerow, so the repeated calls agree.
            if (getItemViewType(position) == zero)
            {
                view = layoutInflater.inflate(R.layout.adview_xml, null);
                holder = new ViewHolder();
                holder.layouts =(LinearLayout)view.findViewById(R.id.Linears_l);
                holder.adView = new AdView(activitys,"YOUR_FB_PLACEMENT_ID_2",AdSize.BANNER_HEIGHT_50);
                holder.layouts.addView(holder.adView);
                view.setTag(holder);
            }
            else if (getItemViewType(position) == second)
            {
                // Built like the type-0 row but with its own placement string. Because the types
                // differ, a type-2 row is never recycled into a type-0 position or the other way
                // round, so each AdView keeps its placement.
                view = layoutInflater.inflate(R.layout.adview_xml, null);
                holder = new ViewHolder();
                holder.layouts =(LinearLayout)view.findViewById(R.id.Linears_l);
                holder.adView = new AdView(activitys,"YOUR_FB_PLACEMENT_ID_3",AdSize.BANNER_HEIGHT_50);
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

        // The placeholder drawable is looked up on every call. Lollipop and later use the
        // theme-aware overload with a null theme, and earlier versions use the one-argument form.
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            drawable = activitys.getResources().getDrawable(R.drawable.lok,null);
        }else{
            drawable = activitys.getResources().getDrawable(R.drawable.lok);
        }
        // Both ad types only reload their banner on bind. Their holders carry no text or image
        // views, so they must never reach the content branch.
        if (getItemViewType(position) == zero) {
        holder.adView.loadAd();
        }
        else if (getItemViewType(position) == second) {
            holder.adView.loadAd();
        }
        else {
            Singlerow singlerow=arrayList.get(position);
            holder.textView.setText(singlerow.title);
            holder.date.setText(singlerow.date);
            // Picasso shows the drawable until the image loads and replaces any request still
            // pending for this recycled ImageView.
            Picasso.with(activitys)
                    .load(singlerow.image)
                    .placeholder(drawable)
                    .into(holder.imageView);
        }
        return view;
    }
}
