/*
 * Supplies list rows that each show one bank logo, reusing inflated rows through a holder stored
 * in each row's tag. The row count follows the list size. getView picks the logo by row position,
 * not by any field of the BankModel, so the list's order must match the switch. getItem and
 * getItemId both return the position itself.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.model.BankModel;

import java.util.List;

public class BankListAdapter extends BaseAdapter {

	/**
	 * Only the size of this list and each entry's bank_name are read. The order of entries has to
	 * match the case order in getView, or rows get the wrong logos.
	 */
	public List<BankModel> banks;
	/**
	 * Each adapter keeps the inflater of its own Activity.
	 */
	public LayoutInflater inflater;

	@SuppressLint("WrongConstant")
	public BankListAdapter(Activity act, List<BankModel> bankList) {
		banks = bankList;
		// The inflater comes from the Activity passed in, so rows inflate with that Activity's
		// theme.
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return banks.size();
	}

	/**
	 * This returns the boxed position, not the BankModel. A caller of getItem receives an Integer
	 * such as 3 for the fourth row.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View vi, ViewGroup parent) {
		final BankViewHolder holder;
		if (vi == null) {
			// Inflating with a null parent means the layout_ attributes on the root of
			// bank_list_adapter are not applied to the row.
			vi = inflater.inflate(R.layout.bank_list_adapter, null);
			holder = new BankViewHolder();
			holder.logo = (ImageView) vi.findViewById(R.id.imageView1);

			vi.setTag(holder);
		} else
			holder = (BankViewHolder) vi.getTag();

		// The logo is set only when bank_name is non-null. Otherwise a recycled row keeps the logo
		// it showed before.
		String bankName = banks.get(position).bank_name;

		if (holder != null) {
			if (bankName != null) {

				// Cases 0 to 43 cover 44 positions. A row at position 44 or beyond gets no
				// setImageResource call. A recycled view then keeps its previous logo, and a newly
				// inflated one shows whatever the layout's ImageView defines.
				switch (position) {
					case 0:
						holder.logo.setImageResource(R.drawable.state_bank_of_india);
						break;
					case 1:
						holder.logo.setImageResource(R.drawable.bank_of_baroda);
						break;
					case 2:
						holder.logo.setImageResource(R.drawable.idbi_bank);
						break;
					case 3:
						holder.logo.setImageResource(R.drawable.central_bank_of_india);
						break;
					case 4:
						holder.logo.setImageResource(R.drawable.hdfc_bank);
						break;
					case 5:
						holder.logo.setImageResource(R.drawable.citi_bank);
						break;
					case 6:
						holder.logo.setImageResource(R.drawable.axis_bank);
						break;
					case 7:
						holder.logo.setImageResource(R.drawable.kotak_bank);
						break;
					case 8:
						holder.logo.setImageResource(R.drawable.yes_bank);
						break;
					case 9:
						holder.logo.setImageResource(R.drawable.punjab_national_bank);
						break;
					case 10:
						holder.logo.setImageResource(R.drawable.dena_bank);
						break;
					case 11:
						holder.logo.setImageResource(R.drawable.canara_bank);
						break;
					case 12:
						holder.logo.setImageResource(R.drawable.bank_of_india);
						break;
					case 13:
						holder.logo.setImageResource(R.drawable.corporation_bank);
						break;
					case 14:
						holder.logo.setImageResource(R.drawable.union_bank_of_india);
						break;
					case 15:
						holder.logo.setImageResource(R.drawable.uco_bank);
						break;
					case 16:
						holder.logo.setImageResource(R.drawable.vijaya_bank);
						break;
					case 17:
						holder.logo.setImageResource(R.drawable.south_indian_bank);
						break;
					case 18:
						holder.logo.setImageResource(R.drawable.american_express);
						break;
					case 19:
						holder.logo.setImageResource(R.drawable.hsbc_bank);
						break;
					case 20:
						holder.logo.setImageResource(R.drawable.federal_bank);
						break;
					case 21:
						holder.logo.setImageResource(R.drawable.indian_overseas_bank);
						break;
					case 22:
						holder.logo.setImageResource(R.drawable.ing_bank);
						break;
					case 23:
						holder.logo.setImageResource(R.drawable.karur_vysya_bank);
						break;
					case 24:
						holder.logo.setImageResource(R.drawable.abn_amro);
						break;
					case 25:
						holder.logo.setImageResource(R.drawable.allhabad_bank);
						break;
					case 26:
						holder.logo.setImageResource(R.drawable.andhra_bank);
						break;
					case 27:
						holder.logo.setImageResource(R.drawable.anz_bank);
						break;
					case 28:
						holder.logo.setImageResource(R.drawable.bank_of_maharashtra);
						break;
					case 29:
						holder.logo.setImageResource(R.drawable.barclays_bank);
						break;
					case 30:
						holder.logo.setImageResource(R.drawable.indian_bank);
						break;
					case 31:
						holder.logo.setImageResource(R.drawable.bharatiya_mahila_bank);
						break;
					case 32:
						holder.logo.setImageResource(R.drawable.punjab_and_sind_bank);
						break;
					case 33:
						holder.logo.setImageResource(R.drawable.cashnet_bank);
						break;
					case 34:
						holder.logo.setImageResource(R.drawable.saraswat_bank);
						break;
					case 35:
						holder.logo.setImageResource(R.drawable.centurion_bank_of_punjab);
						break;
					case 36:
						holder.logo.setImageResource(R.drawable.standard_chartered_bank);
						break;
					case 37:
						holder.logo.setImageResource(R.drawable.state_bank_of_bikaner_and_jaipur);
						break;
					case 38:
						holder.logo.setImageResource(R.drawable.deutsche_bank);
						break;
					case 39:
						holder.logo.setImageResource(R.drawable.state_bank_of_travancore);
						break;
					case 40:
						holder.logo.setImageResource(R.drawable.syndicate_bank);
						break;
					case 41:
						holder.logo.setImageResource(R.drawable.dhanlaxmi_bank);
						break;
					case 42:
						holder.logo.setImageResource(R.drawable.united_bank_of_india);
						break;
					case 43:
						holder.logo.setImageResource(R.drawable.karnataka_bank);
						break;

				}
			}
		}

		return vi;
	}

	/**
	 * Caches the logo ImageView so that recycled rows skip the lookup in getView.
	 */
	public static class BankViewHolder {

		public ImageView logo;
	}
}
