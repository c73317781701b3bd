/*
 * Adapts a caller-owned list of RingtoneDetails to list rows, each row showing a title with play
 * and setting buttons. The list is stored by reference, so items the caller adds appear after the
 * caller notifies the adapter. getView reuses recycled rows and rebinds the title and both button
 * listeners on every call.
 */
package id.soldalix.lebaranmerdu.idulfitriTakbir.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import id.soldalix.lebaranmerdu.idulfitriTakbir.R;
import id.soldalix.lebaranmerdu.idulfitriTakbir.javafile.ListviewBtnClickListner;
import id.soldalix.lebaranmerdu.idulfitriTakbir.javafile.RingtoneDetails;

import java.util.List;

public class ListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity mContext;
	/**
	 * Assigned directly from the constructor argument, so the caller and the adapter share one
	 * list.
	 */
	public List<RingtoneDetails> ringtoneDetails;

	public ListAdapter(Activity context, List<RingtoneDetails> ringtoneDetails) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		this.ringtoneDetails = ringtoneDetails;

	}

	@Override
	public int getCount() {
		return ringtoneDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return ringtoneDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it follows the row's place in the list, not the
		// ringtone.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates a row only when there is no recycled view; a recycled row still carries its
		// previous item's listeners until they are replaced below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_ringtome_list_items,
					parent, false);
		}
		TextView textView = (TextView) convertView
				.findViewById(R.id.txt_grid_item1);
		Button btn_play=(Button) convertView.findViewById(R.id.btn_play1);
		Button btn_setting=(Button) convertView.findViewById(R.id.btn_setting1);
		// Both buttons get separate listener objects that carry the same ringtone id, position and
		// activity; the listener decides what each click does.
		btn_play.setOnClickListener(new ListviewBtnClickListner(ringtoneDetails.get(position).getRingtoneid(), position, mContext));
		btn_setting.setOnClickListener(new ListviewBtnClickListner(ringtoneDetails.get(position).getRingtoneid(), position, mContext));
		textView.setText(ringtoneDetails.get(position).getTitle());
		// Logs the title every time a row is bound, including on recycling.
		Log.i("media_url", "" + ringtoneDetails.get(position).getTitle());
		return convertView;
	}

}
