/*
 * Groups entries into alphabetical sections for a sectioned list, filters them by a search string,
 * and pages the flattened result. getAllData must run first, because it sorts the input, fills
 * hashMap with one list per capital initial and fills titles with the letters A to Z that occur.
 * Every other method reads that state. getSearchedData copies the map, replaces each section with
 * the entries whose name contains the query, and records the letters in titlesSearch.
 */
package fenrovia.anatomy.listviewsectional;

import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SearchScreenDAO {

	private List<SearchScreenBean> arrayOfData;
	private ArrayList<String> titles;
	private ArrayList<String> titlesSearch;
	private HashMap<String, List<SearchScreenBean>> hashMap;
	private HashMap<String, List<SearchScreenBean>> hashMapSearch;


	public List<Pair<String, List<SearchScreenBean>>> getAllData( List<SearchScreenBean> passedArrayList) {
		manageAndSort(passedArrayList);
		List<Pair<String, List<SearchScreenBean>>> res = new ArrayList<Pair<String, List<SearchScreenBean>>>();
		for (int i = 0; i < titles.size(); i++) {
			res.add(getOneSection(i));
		}
		return res;
	}
	
	/** this method is used to get filtered list for searching **/
	public List<Pair<String, List<SearchScreenBean>>> getSearchedData( String s) {
		searchAndSort(s);
		List<Pair<String, List<SearchScreenBean>>> res = new ArrayList<Pair<String, List<SearchScreenBean>>>();
		for (int i = 0; i < titlesSearch.size(); i++) {
			res.add(getOneSearchSection(i));
		}
		return res;
	}

	private void manageAndSort( List<SearchScreenBean> passedArray) 
	{
		titles = new ArrayList<String>() ;
		hashMap = new HashMap<String, List<SearchScreenBean>>();

		// The caller's list is kept and sorted in place, case-insensitively by display name. It
		// must hold at least one entry, because the grouping loop reads index 0 first.
		arrayOfData = passedArray;
		Collections.sort(arrayOfData, new Comparator<SearchScreenBean>() {
			@Override
			public int compare(SearchScreenBean object1, SearchScreenBean object2) {
				return object1.strDisplayName.compareToIgnoreCase(object2.strDisplayName);
			}
		});
		// i marks the first entry of the current group and j the entry being checked. For ankle,
		// Arm, Brain: ankle and Arm join the list; Brain differs, so 'A' is stored and i jumps to
		// 2; then Brain is added and stored under 'B' when j reaches the end.
		int i = 0, j = 0;
		ArrayList<SearchScreenBean> arrayForKey = new ArrayList<SearchScreenBean>();

		// group the sorted entries by their upper-case first letter
		do {
			String prev = arrayOfData.get(i).strDisplayName;
			String next = arrayOfData.get(j).strDisplayName;

			if (prev.toLowerCase().charAt(0) == next.toLowerCase().charAt(0)) {
				arrayForKey.add(arrayOfData.get(j));
				j++;

				if (j == arrayOfData.size()) {
					hashMap.put("" + prev.toUpperCase().charAt(0), arrayForKey);
				}

			} else {
				hashMap.put("" + prev.toUpperCase().charAt(0), arrayForKey);
				arrayForKey = new ArrayList<SearchScreenBean>();
				i = j;
			}
		} while (j < arrayOfData.size());

		// Only letters A to Z become titles, so an entry starting with a digit is grouped in
		// hashMap but never returned by getAllData.
		for (char k = 'A'; k <= 'Z'; k++) {
			if (hashMap.get("" + k) != null) {
				if (hashMap.size() != 0) {
					titles.add("" + k);
				}
			}
		}
	}


	@SuppressWarnings("unchecked")
	private void searchAndSort( String s)
	{
		titlesSearch = new ArrayList<String>() ;
		// The clone is shallow, but the loop puts fresh lists instead of editing the shared ones,
		// so hashMap keeps its full sections.
		hashMapSearch = (HashMap<String, List<SearchScreenBean>>) hashMap.clone();
		List<SearchScreenBean> getSearchList;
		Log.v("SIZE", "" + hashMapSearch.size());
		for(int titleCount = 0; titleCount < titles.size(); titleCount++)
		{
			List<SearchScreenBean> putSearchList = new ArrayList<SearchScreenBean>();
			Log.v("counting",titleCount+"");

			if (hashMapSearch.get(titles.get(titleCount)) != null) 
			{
				if (hashMapSearch.size() != 0) 
				{
					getSearchList = hashMapSearch.get(titles.get(titleCount));
					for(int i = 0; i < getSearchList.size(); i++)
					{
						if(getSearchList.get(i).strDisplayName.toLowerCase().contains(s.toLowerCase()) )
						{	
							putSearchList.add(getSearchList.get(i));	
						}
					}
					// A letter with no matches keeps an empty list rather than null, so it still
					// gets a title below.
					hashMapSearch.put(titles.get(titleCount), putSearchList);
				}

			}	
		}

		for (char k = 'A'; k <= 'Z'; k++) 
		{
			if (hashMapSearch.get("" + k) != null) 
			{
				if(hashMapSearch.size() != 0)
				{
					titlesSearch.add("" + k);
				}
			}
		}	

	}

	public List<SearchScreenBean> getFlattenedData()
	{
		List<SearchScreenBean> res = new ArrayList<SearchScreenBean>();
		for (int i = 0; i < titles.size(); i++) {
			res.addAll(getOneSection(i).second);
		}
		return res;
	}
	
	public Pair<Boolean, List<SearchScreenBean>> getRows(final int page) {
		List<SearchScreenBean> flattenedData = getFlattenedData();
		final Pair<Boolean, List<SearchScreenBean>> result;
		
		// Pages hold five entries. With 12 entries, page 1 gives entries 0 to 4 with more set to
		// true, and page 3 gives entries 10 and 11 with more set to false, since 15 is not below
		// 12. Pages after the first also sleep two seconds first.
		if (page == 1) {
			result = new Pair<Boolean, List<SearchScreenBean>>(5 < flattenedData.size(), flattenedData
						.subList(0, Math.min(5, flattenedData.size())));
		} else {
			SystemClock.sleep(2000);
			boolean hasMore = (page * 5) < flattenedData.size();
			result = new Pair<Boolean, List<SearchScreenBean>>(hasMore, flattenedData
						.subList((page - 1) * 5, Math.min(page * 5, flattenedData.size())));
		}
		return result;
	}
	
	public Pair<String, List<SearchScreenBean>> getOneSection(int row) {
		return new Pair<String, List<SearchScreenBean>>(titles.get(row), hashMap.get(titles.get(row)));
	}

	private Pair<String, List<SearchScreenBean>> getOneSearchSection(int row) {
		return new Pair<String, List<SearchScreenBean>>(titlesSearch.get(row), hashMapSearch.get(titles.get(row)));
	}
}
