/*
 * Supplies the home ViewPager pages. getItem builds a new fragment for each index from 0 to 3 and
 * returns null for any other index, while getCount reports the pageCount given to the constructor.
 */
package com.quanonia.quanonia.home;

import android.content.Context;

public class HomePagerAdapter extends android.support.v4.app.FragmentPagerAdapter{
	
	Context context;
	int pageCount;
	
	public HomePagerAdapter(Context context, android.support.v4.app.FragmentManager fm, int pageCount) {
		super(fm);
		this.pageCount = pageCount;
		this.context = context;
	}
	
	@Override
	public android.support.v4.app.Fragment getItem(int index) {
		switch(index){
			case 0 : return new CourseFragment2();
			case 1 : return new WebLinkFragment();
			case 2 : return new InterviewFragment();
			case 3 : return new CourseFragment();
		}
		return null;
	}
	
	@Override
	public int getCount() {
		return pageCount;
	}

}
