/*
 * Shows every category, grouped under letter headers, in a list below a search field, and opens
 * the spotting screen for a tapped category. onCreate reads three parallel resource arrays into
 * SearchScreenBean objects and gives them to SearchScreenDAO.getAllData, which returns letter
 * sections. After each edit to the search field, getSearchedData supplies new sections.
 * SectionAdapter flattens each batch of sections into one row list that mixes header strings and
 * beans. Headers are disabled, so only category rows respond to taps. A tap sends the row's
 * strSpottingScreenName to AnatomySpottingActivity under ConstantData.list_to_spotting_parameter.
 */
package fenrovia.anatomy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fenrovia.anatomy.config.ConstantData;
import fenrovia.anatomy.listviewsectional.SearchScreenBean;
import fenrovia.anatomy.listviewsectional.SearchScreenDAO;

/**
 * The Category List Screen: the categories in letter sections under a search field. A tapped
 * category opens its spotting screen.
 */
public class HumanAnatomyListActivity extends Activity 
{
	/**
	 * Public because the tests read these views directly.
	 */
	public EditText etSearch;
	public ListView lvCategories;
	/**
	 * The same DAO instance serves the first load and every later search.
	 */
	private SearchScreenDAO searchScreenDAO = new SearchScreenDAO();
	private SectionAdapter sectionAdapter = new SectionAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.human_anatomy_list);
		etSearch=(EditText)findViewById(R.id.list_search);
		lvCategories=(ListView)findViewById(R.id.list_categories);
		// The adapter starts empty; setSections fills it and calls notifyDataSetChanged, so the
		// list redraws.
		lvCategories.setAdapter(sectionAdapter);
		sectionAdapter.setSections(searchScreenDAO.getAllData(loadCategories()));
		
		etSearch.addTextChangedListener(new TextWatcher() 
		{
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void afterTextChanged(Editable s) {
				// This runs after every edit, including one that clears the field, and replaces
				// all rows with the DAO's result for the whole current text.
				sectionAdapter.setSections(searchScreenDAO.getSearchedData(s.toString()));
			}
		});
		
		lvCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent spottingIntent = new Intent(HumanAnatomyListActivity.this, AnatomySpottingActivity.class);
				// The position counts header rows too. With rows B, Bones, Brain, H, Heart,
				// position 2 is Brain. The cast holds because isEnabled is false for headers, so
				// taps on them are not delivered.
				spottingIntent.putExtra(ConstantData.list_to_spotting_parameter, ((SearchScreenBean)sectionAdapter.getItem(position)).strSpottingScreenName);
				startActivity(spottingIntent);
			}
		});
	}
	
	private List<SearchScreenBean> loadCategories()
	{
		// The three arrays are read at the same index i, so their entries must line up one for
		// one. The loop length comes from names alone.
		String[] names = getResources().getStringArray(R.array.category_names);
		String[] pages = getResources().getStringArray(R.array.category_pages);
		TypedArray images = getResources().obtainTypedArray(R.array.category_images);
		List<SearchScreenBean> categories = new ArrayList<SearchScreenBean>();
		for (int i = 0; i < names.length; i++)
		{
			categories.add(new SearchScreenBean(names[i], pages[i], BitmapFactory.decodeResource(getResources(), images.getResourceId(i, 0))));
		}
		// The TypedArray is released once every resource id has been read, and it must not be used
		// after this.
		images.recycle();
		return categories;
	}
	
	/** Each letter's header row, followed by the category rows of its section. */
	private class SectionAdapter extends BaseAdapter
	{
		/**
		 * Holds String headers and SearchScreenBean rows in display order; the runtime type of
		 * each entry picks its view type.
		 */
		private List<Object> rows = new ArrayList<Object>();
		
		void setSections(List<Pair<String, List<SearchScreenBean>>> sections)
		{
			// Each call rebuilds the rows from scratch rather than appending.
			rows.clear();
			for (Pair<String, List<SearchScreenBean>> section : sections)
			{
				// a letter that a search left with no rows shows no header either
				if (!section.second.isEmpty())
				{
					rows.add(section.first);
					rows.addAll(section.second);
				}
			}
			notifyDataSetChanged();
		}
		
		public int getCount() {
			return rows.size();
		}
		
		public Object getItem(int position) {
			return rows.get(position);
		}
		
		public long getItemId(int position) {
			// Ids equal positions, so the same id can point to a different row after a search.
			return position;
		}
		
		@Override
		public int getViewTypeCount() {
			// Two types make the ListView pass a recycled convertView only to a row of the same
			// type, so the casts below hold.
			return 2;
		}
		
		@Override
		public int getItemViewType(int position) {
			// Type 0 is a header and type 1 is a category.
			return rows.get(position) instanceof String ? 0 : 1;
		}
		
		@Override
		public boolean isEnabled(int position) {
			return getItemViewType(position) == 1;
		}
		
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (getItemViewType(position) == 0)
			{
				// A header row is just the inflated TextView, with no child lookup.
				TextView header = (TextView)(convertView != null ? convertView : getLayoutInflater().inflate(R.layout.list_header, parent, false));
				header.setText((String)rows.get(position));
				return header;
			}
			View rowView = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.list_row, parent, false);
			SearchScreenBean bean = (SearchScreenBean)rows.get(position);
			((ImageView)rowView.findViewById(R.id.list_row_image)).setImageBitmap(bean.bmpDisplayImg);
			((TextView)rowView.findViewById(R.id.list_row_name)).setText(bean.strDisplayName);
			return rowView;
		}
	}
}
