// Stand-in for the super SDK's channel interface (outside code that can't be had here).
package com.kaopu.supersdk.face;

import android.content.Context;

public interface IFloatView {
	void showFloatView(Context context);

	void closeFloatView(Context context);
}
