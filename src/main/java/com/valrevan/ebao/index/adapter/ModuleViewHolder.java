/*
 * Caches the icon and title views of one module row.
 */
package com.valrevan.ebao.index.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ModuleViewHolder{
	    ImageView icon;
	    TextView title;
	}
