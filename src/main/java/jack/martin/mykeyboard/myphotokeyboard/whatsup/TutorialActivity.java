/*
 * Shows five tutorial images, t1.png through t5.png, in an auto-scrolling pager with a circle
 * indicator; a tap on the root layout is passed to BackClickListener. The pager is kept in a
 * static field.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import jack.martin.viewpager.autoscroll.AutoScrollViewPager;
import jack.martin.viewpager.autoscroll.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TutorialActivity extends Activity {	
	
	/**
	 * Passed to TutorialPagerAdapter in this order, which sets the page order.
	 */
	String [] tutorialImages={"t1.png","t2.png","t3.png","t4.png","t5.png"};
	 private CirclePageIndicator pageIndicator;
	 public static AutoScrollViewPager viewPager;
	 private TutorialPagerAdapter pagerAdapter;
	 RelativeLayout rootLayout;
	 public static String currentTheme="";
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		
		viewPager = (AutoScrollViewPager) findViewById(R.id.pager1);

		ArrayList<String> imageList = new ArrayList<String>(
				Arrays.asList(tutorialImages));

		pagerAdapter = new TutorialPagerAdapter(getApplicationContext(),
				imageList);
		viewPager.setAdapter(pagerAdapter);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator1);
		pageIndicator.setViewPager(viewPager);
		// Auto-scroll starts after the indicator is attached to the pager.
		viewPager.startAutoScroll();
		rootLayout=(RelativeLayout)findViewById(R.id.relativeLayout1);
		
		rootLayout.setOnClickListener(new BackClickListener(this));
	}
}
