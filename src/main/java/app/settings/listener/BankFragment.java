/*
 * Builds the bank grid from the bundled database each time the view is created. It prepares and
 * opens the database, reads every row of the bank table into BankModel objects, and hands that
 * list to BankListAdapter. The item-click listener reads the same list by position, so the list
 * order and the grid order stay the same. If the try block throws IOException, the trace is
 * printed and the grid shows only the rows read so far, which may be none.
 */
package app.settings.listener;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.model.BankModel;
import evtetra.berdetailca.llhistory.optclass.CheckBankBalance;

import app.adapter.BankListAdapter;
import app.database.BankCheckerDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the banks of bank_checker.db, one logo each, in table order (BankListAdapter picks the
 * logo by position). A tap opens CheckBankBalance with that bank's numbers and image name.
 */
public class BankFragment extends Fragment {
    public interface BankListener {
    }

    public GridView bankGrid;
    public List<BankModel> banks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank, container, false);
        bankGrid = view.findViewById(R.id.bank_grid);
        // The list is a field that outlives the view, so it is cleared first; without this,
        // recreating the view would add every bank a second time.
        banks.clear();
        BankCheckerDatabase bankDatabase = new BankCheckerDatabase(getActivity());
        try {
            // The asset is copied only when no database file exists yet.
            bankDatabase.bankHelper.copyDatabase();
            bankDatabase.open();
            // Columns in BankModel's order: id, name, enquiry number, customer-care number, image.
            Cursor cursor = bankDatabase.database.rawQuery("select * from bank", null);
            while (cursor.moveToNext()) {
                banks.add(new BankModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
            cursor.close();
            bankDatabase.bankHelper.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The adapter and the click listener share this one list, so any change to it must be made
        // before the adapter is built or followed by a refresh.
        bankGrid.setAdapter(new BankListAdapter(getActivity(), banks));
        bankGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes banks directly, which holds only because the adapter was built
                // from this same list in the same order.
                BankModel bank = banks.get(position);
                Intent intent = new Intent(getActivity(), CheckBankBalance.class);
                intent.putExtra("enquiry", bank.bank_inquiry);
                intent.putExtra("customer", bank.bank_care);
                intent.putExtra("bankName", bank.bank_name);
                intent.putExtra("image", bank.bank_img);
                getActivity().startActivity(intent);
            }
        });
        return view;
    }
}
