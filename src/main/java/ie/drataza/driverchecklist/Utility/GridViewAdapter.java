/*
 * Builds the list of saved checklist photos and shows them as square thumbnails in a grid. The
 * constructor scans the pictures folder's DriverChecklist/TMMFOLDER directory for files named
 * DCK_<filter>*, fills the public URLS array with their full paths and copies that array into the
 * urls list. The adapter methods read only urls, while FullImageActivity reads URLS directly.
 */
package ie.drataza.driverchecklist.Utility;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;

import ie.drataza.driverchecklist.AppLog;
import ie.drataza.driverchecklist.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.filefilter.WildcardFileFilter;

public class GridViewAdapter extends BaseAdapter
{
	public static final String MyPrefs = "MyPrefs";
    public final Context piccontext;
	/**
	 * Backs getCount and getItem; it stays empty if filling URLS throws.
	 */
	private final List<String> urls = new ArrayList<String>();
	public String [] URLS;
	public GridViewAdapter(Context piccontext,String filetoload)
	{
		this.piccontext = piccontext;	
		final String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).
			     toString()+"/DriverChecklist/TMMFOLDER/";
		// Example: filter "12" matches "DCK_12_a.jpg"; an empty filter matches every DCK_ file.
		final FileFilter imageFileFilter = new WildcardFileFilter("DCK_"+filetoload+"*");
		File[] listed = new File(folder).listFiles(imageFileFilter);
		// listFiles returns null when the folder does not exist yet
		final File[] imagesInFolder = listed != null ? listed : new File[0];
		AppLog.Log("photo", "Size "+imagesInFolder.length);
		try {
        URLS = new String[imagesInFolder.length];
		for(int j=0;j<imagesInFolder.length;j++)
		{
		    // Every listed name already starts with DCK_ plus the filter, so each one passes and
		    // gets its slot in URLS.
		    if(imagesInFolder[j].getName().contains(filetoload))
		    {
		    AppLog.Log("ADDING THIS photo ONLY", "jbn " +filetoload);
		    URLS[j] = folder + imagesInFolder[j].getName();
		    }
		    }
		Collections.addAll(urls,URLS);
		}catch(Exception e)
		{
			
		}
}
  @Override
public View getView(int position, View convertView, ViewGroup parent)
  {
	// Reuses the recycled view when there is one; a null convertView gets a new square view.
	SquaredImageView view = (SquaredImageView) convertView;
	if (view == null) {
      view = new SquaredImageView(piccontext);
	}	
    // Get the image path for the current position.
    String url = getItem(position);	
    try{
	Picasso.get().load(new File(url))                
	   .placeholder(R.drawable.placeholder)   
	   .error(R.drawable.placeholder)
	   .fit()
	   .tag(piccontext)
	   .into(view);
    }catch(Exception e)
    {
    	
    }
    return view;
  }
 
  @Override public int getCount()
  {
    return urls.size();
  }
 
  @Override public String getItem(int position)  {
    return urls.get(position);
  }
 
  @Override public long getItemId(int position)
  {
    return position;
  }
}
