/*
 * A vertical LinearLayout that inflates its header layout into itself, so item views added later
 * appear below that title.
 */
package app.home.recommend.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.wenzhangba.R

class RecommendSectionView : LinearLayout {


	constructor(context: Context) : super(context) {
		setOrientation(VERTICAL)
		LayoutInflater.from(getContext()).inflate(R.layout.home_recommend_item_view, this)
	}


	fun setTitle(title: String) {
		(findViewById<View>(R.id.homeRecommendItemTitleTxt) as TextView).setText(title)
	}
}
