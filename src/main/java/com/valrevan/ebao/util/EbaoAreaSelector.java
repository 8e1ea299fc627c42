/*
 * Bottom-sheet dialog that walks the user through three area levels: province, then city, then
 * county. currentLevel is shared state that decides both which stored list refreshList loads into
 * the adapter and how a row click is read. Choosing an item records its name and code, keeps its
 * children as the next level's list and advances the level. Choosing a county reports all three
 * names and codes to OnAreaSelectedListener and dismisses the dialog. The title layout lets the
 * user jump back to an earlier level. setProvinces must be called before show, or the first level
 * is empty.
 */
package com.valrevan.ebao.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.model.AreaBean;
import com.valrevan.ebao.view.EbaoSelectAreaLayout;

import java.util.ArrayList;
import java.util.List;

public class EbaoAreaSelector {

	private Context context;
	private Dialog dialog;
	private EbaoSelectAreaLayout areaTitleLayout; // 显示地区级别的标题栏
	private List<AreaBean> provinceList;
	private List<AreaBean> cityList;
	private List<AreaBean> countyList;

	private AreaAdapter areaAdapter;
	/**
	 * 1 is province, 2 is city and 3 is county. Any other value leaves the list unchanged in
	 * refreshList and ignores clicks.
	 */
	private int currentLevel = 1; // 当前第几级地区

	private String selectedProvince;
	private String selectedCity;
	private String selectedCounty;
	
	private String provinceCode;
	private String cityCode;
	private String countyCode;

	private OnAreaSelectedListener selectListener;

	public EbaoAreaSelector(Context context, OnAreaSelectedListener listener) {
		this.context = context;
		this.selectListener = listener;
		// initDialog must run before initView, because initView finds its views inside the dialog.
		initDialog();
		initView();
	}
	
	/**
	 * Loads the adapter directly, whatever the current level, so it is meant for the province
	 * level.
	 */
	public void setProvinces(List<AreaBean> beans) {
		this.provinceList = beans;
		areaAdapter.setList(beans);
	}
	
	private void initLists(List<AreaBean> beans) {
		provinceList = new ArrayList<AreaBean>();
		cityList = new ArrayList<AreaBean>();
		countyList = new ArrayList<AreaBean>();
	}

	private void initView() {

		ListView listView = (ListView) dialog.findViewById(R.id.lv_area_list);
		areaAdapter = new AreaAdapter(context);
		listView.setAdapter(areaAdapter);

		areaTitleLayout = (EbaoSelectAreaLayout) dialog.findViewById(R.id.esa_title);
		// Tapping a title reloads that level's stored list but keeps the selections made at deeper
		// levels.
		areaTitleLayout.setAreaTitleListener(new EbaoSelectAreaLayout.AreaSelectListener() {
			@Override
			public void onAreaSelected(int level) {
				currentLevel = level;
				refreshList();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from whichever list the adapter currently holds, which matches
				// currentLevel.
				AreaBean item = (AreaBean) areaAdapter.getItem(position);
				switch (currentLevel) {
				case 1:
					selectedProvince = item.getName();
					provinceCode = item.getCode();
					// The child list is stored here and loaded into the adapter by refreshList
					// below.
					cityList = item.getChildren();
					
					areaTitleLayout.setAreaTitle(currentLevel, selectedProvince);
					areaTitleLayout.setAreaTitle(currentLevel + 1, context.getString(R.string.select_city));
					
					// 进入到二级地区选择页面
					currentLevel++;
					refreshList();
					
					// Picking a province again clears the earlier city and county picks, so a
					// stale lower-level choice cannot be reported.
					selectedCity = null;
					selectedCounty = null;
					
					cityCode = null;
					countyCode = null;
					break;
				case 2:
					selectedCity = item.getName();
					cityCode = item.getCode();
					// The county list is taken from the chosen city's children, as cities are
					// taken from the province's children.
					countyList = item.getChildren();
					
					areaTitleLayout.setAreaTitle(currentLevel, selectedCity);
					areaTitleLayout.setAreaTitle(currentLevel + 1, context.getString(R.string.select_country));
					
					// 进入到三级地区选择页面
					currentLevel++;
					refreshList();
					
					selectedCounty = null;
					
					countyCode = null;
					break;
				case 3:
					selectedCounty = item.getName();
					
					countyCode = item.getCode();
					
					areaTitleLayout.setAreaTitle(currentLevel, selectedCounty);
					// The redraw highlights the chosen county in blue, because getView colours
					// names that match a selection.
					areaAdapter.notifyDataSetChanged();
					// 回调接口，返回所选地区的信息
					if (!TextUtils.isEmpty(selectedProvince) && !TextUtils.isEmpty(selectedCity) && !TextUtils.isEmpty(selectedCounty)) {
						selectListener.onAreaSelected(selectedProvince, selectedCity, selectedCounty, provinceCode, cityCode, countyCode );
						// 关闭Dialog
						dialog.dismiss();
					}
					break;
				default:
					break;
				}
			}
		});

	}

	// 刷新ListView
	private void refreshList() {
		// Switches the adapter to the stored list for the current level; a null list simply shows
		// no rows.
		switch (currentLevel) {
		case 1:
			areaAdapter.setList(provinceList);
			break;
		case 2:
			areaAdapter.setList(cityList);
			break;
		case 3:
			areaAdapter.setList(countyList);
			break;
		default:
			break;
		}
	}

	/** 初始化窗口 ,设置屏幕尺寸*/
	private void initDialog() {
		// The guard ensures the dialog is created only once per selector.
		if (dialog == null) {
			dialog = new Dialog(context, R.style.area_dialog);
			dialog.setCancelable(true);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_area_selector);
			// 设置窗口大小
			Window dialogWindow = dialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams params = dialogWindow.getAttributes();
			int width = ToastUtil2.getScreenWidth(context);
			int height = ToastUtil2.getScreenHeight(context);
			params.width = width;
			// The dialog is full screen width and 60% of the screen height; for example, a height
			// of 1920 gives (int)(1920 * 0.6) = 1152.
			params.height = (int) (height * 0.6);
			dialogWindow.setAttributes(params);

		}
	}

	public void show() {
		dialog.show();
	}

	public class AreaAdapter extends BaseAdapter {

		private List<AreaBean> mList;
		private Context context;

		public AreaAdapter(Context context) {
			this.context = context;
		}

		public AreaAdapter(Context context, List<AreaBean> list) {
			this.mList = list;
			this.context = context;
		}

		public void setList(List<AreaBean> mList) {
			this.mList = mList;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows, so getItem and getView, which assume a non-null
			// list, are not reached.
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.item_area, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_area_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			AreaBean bean = mList.get(position);
			String item = bean.getName();
			holder.nameView.setText(item);
			// The colour is reset to black first, because a recycled row may still carry the blue
			// highlight.
			holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
			// A name matching any of the three selections turns blue, so a county named like the
			// chosen city is also highlighted.
			if (!TextUtils.isEmpty(item)
					&& (item.equals(selectedProvince) 
					|| item.equals(selectedCity) 
					|| item.equals(selectedCounty))) {
				holder.nameView.setTextColor(context.getResources().getColor(R.color.color_blue_009df3));
			}
			return convertView;
		}

		private class ViewHolder {
			TextView nameView;
		}

	}
	
	 /**
	  * Arguments arrive in call order: province name, city name, county name, then the province,
	  * city and county codes.
	  */
	 public interface OnAreaSelectedListener{
		 void onAreaSelected (String region, String city, String country, String regionCode, String cityCode, String countryCode); 
	 }
}
