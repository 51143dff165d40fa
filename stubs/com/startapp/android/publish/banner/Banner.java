// Stand-in for the StartApp SDK's banner (ad services are not rebuilt here): an empty view group.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.widget.RelativeLayout;

public class Banner extends RelativeLayout {
	public Banner(Context context) {
		super(context);
	}
}
