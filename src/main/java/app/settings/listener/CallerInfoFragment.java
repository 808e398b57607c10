package app.settings.listener;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import evtetra.berdetailca.llhistory.R;

import app.device.info.defaults.DeviceDefaults;

/**
 * Caller info page: this phone line's own details as the telephony service reports them. Text is
 * set in onResume, so it follows a SIM or permission change when the page resumes.
 */
public class CallerInfoFragment extends Fragment
{
    public interface CallerInfoListener
    {
    }

    public View rootView;
    public TextView numberText, networkOperatorText, simOperatorText, simCountryText, phoneTypeText;
    public TelephonyManager telephonyManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_caller_info, container, false);
        numberText = rootView.findViewById(R.id.line_number);
        networkOperatorText = rootView.findViewById(R.id.network_operator);
        simOperatorText = rootView.findViewById(R.id.sim_operator);
        simCountryText = rootView.findViewById(R.id.sim_country);
        phoneTypeText = rootView.findViewById(R.id.phone_type);
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        String number;
        // The line number needs a phone permission (READ_PHONE_NUMBERS from Android 11); without
        // it the platform throws a SecurityException and the page shows UNKNOWN.
        try
        {
            number = telephonyManager.getLine1Number();
        }
        catch (SecurityException e)
        {
            number = DeviceDefaults.UNKNOWN;
        }
        numberText.setText(number);
        networkOperatorText.setText(telephonyManager.getNetworkOperatorName());
        simOperatorText.setText(telephonyManager.getSimOperatorName());
        simCountryText.setText(telephonyManager.getSimCountryIso());
        String type;
        switch (telephonyManager.getPhoneType())
        {
            case TelephonyManager.PHONE_TYPE_GSM:
                type = "GSM";
                break;
            case TelephonyManager.PHONE_TYPE_CDMA:
                type = "CDMA";
                break;
            case TelephonyManager.PHONE_TYPE_SIP:
                type = "SIP";
                break;
            default:
                type = "NONE";
        }
        phoneTypeText.setText(type);
    }
}
