/*
 * Backs a list with two row kinds: a native ad at index 2 and edition rows (title, date and
 * thumbnail loaded by Picasso) everywhere else. The constructor zips three parallel arrays into
 * Singlerows tagged with a type. getItemViewType reads that tag, so the ListView recycles each
 * kind only into views of its own layout. getView inflates one ViewHolder per kind and otherwise
 * reuses the one stored in the view's tag.
 */
package deep.news.epaperlokmat;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter { 
  /**
   * These values double as view type ids, so they must stay within 0 to getViewTypeCount() - 1.
   */
  public static final int zero = 0;
  public static final int first = 1;
  private LayoutInflater layoutInflater;
  private String[] titles;
  private String[] dates;
  private String[] imgs;
  private Activity activitys; 
  ArrayList<Singlerows> arrayList;

static class ViewHolder { 
  TextView textView_Title;
  TextView textView_Date;
  ImageView imageView;
  NativeAd nativeAd;
  LinearLayout layouts;
} 

  public PhotoAdapter(Activity c, String[] titles, String[] dates , String[] imgs) 
  { 
    this.activitys = c; 
    this.titles = titles;
    this.dates=dates;
    this.imgs=imgs;
    arrayList=new ArrayList<>();
      // dates and imgs must be at least as long as titles. Index 2 becomes the ad row even though
      // its data is stored, and fewer than three titles means no ad row.
      for(int i=0;i<titles.length;i++){
          if(i==2){
              arrayList.add(new Singlerows(titles[i], dates[i],imgs[i], zero));
          }else{
              arrayList.add(new Singlerows(titles[i], dates[i],imgs[i], first));
          }
      }
      layoutInflater = (LayoutInflater)activitys.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  } 

  @Override
  public int getCount() { 
    return arrayList.size();
  } 

  @Override
  public long getItemId(int position) {
    return position;
  } 
  @Override
  public Object getItem(int position) { 
    return arrayList.get(position);
  }

    @Override
    public int getViewTypeCount() {
        // Two types, matching zero and first.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if(arrayList.get(position).type==zero){
            return zero;
        }else{
            return first;
        }
    }

    @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
   // A recycled view only arrives for its own view type, so its tag holds the matching holder
   // kind.
   if(convertView==null) {
        if (getItemViewType(position)==zero) {
            convertView = layoutInflater.inflate(R.layout.adview_xml, null);
            holder = new ViewHolder();
            holder.layouts = (LinearLayout) convertView.findViewById(R.id.Linears_l);
            // Each newly inflated ad view gets its own NativeAd.
            holder.nativeAd = new NativeAd(activitys, "YOUR_PLACEMENT_ID");
            final ViewHolder finalHolder = holder;
            holder.nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    View adView = NativeAdView.render(activitys, finalHolder.nativeAd, NativeAdView.Type.HEIGHT_300);
                    // Each bind loads again, so the newly rendered ad replaces the one shown before.
                    finalHolder.layouts.removeAllViews();
                    finalHolder.layouts.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });
            convertView.setTag(holder);
       }else {
          convertView=layoutInflater.inflate(R.layout.position1,null);
          holder = new ViewHolder();
          holder.textView_Title = (TextView)convertView.findViewById(R.id.text_title);
          holder.textView_Date = (TextView)convertView.findViewById(R.id.text_date);
          holder.imageView =(ImageView) convertView.findViewById(R.id.image_grid);
          convertView.setTag(holder);
        }
      }else {
        holder=(ViewHolder)convertView.getTag();
      }
      if(getItemViewType(position)==zero){
            // loadAd runs on every bind, including recycled views.
            holder.nativeAd.loadAd();
       }else {
            Singlerows singlerows = arrayList.get(position);
            holder.textView_Title.setText(singlerows.title);
            holder.textView_Date.setText(singlerows.date);
            // Picasso loads asynchronously into the holder's ImageView, so a reused row gets a new
            // request on each bind.
            Picasso
                  .with(activitys) 
                  .load(singlerows.img)
                  .into(holder.imageView);
      }
    return convertView;
}
}
