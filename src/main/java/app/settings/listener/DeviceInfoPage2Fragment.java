/*
 * Fills a page of CPU and network facts and keeps a live cellular service state label.
 * onCreateView binds the text views and registers a PhoneStateListener whose callback turns each
 * ServiceState code into a label, stores it in serviceStateValue and shows it. onDestroyView
 * unregisters that listener, so the subscription lasts as long as the view. onResume reads the
 * core count and maximum frequency from the sysfs cpu files, the ABI list from Build, and
 * operator, country, phone type and roaming from TelephonyManager. It also takes the first IPv4
 * address and the wlan0 hardware address from the network interfaces; views missing from the
 * layout are skipped, and failed reads leave a default text.
 */
package app.settings.listener;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import evtetra.berdetailca.llhistory.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceInfoPage2Fragment extends Fragment
{

    public View rootView;
    public TextView coreText, instructionSetText, maxFrequencyText, networkTypeText, ipText, wifiAddText,
            operatorText, roamingText, serviceStateText, countryText;

    public TelephonyManager telephonyManager;
    /**
     * The last label written by the service state callback; null until the first callback arrives.
     */
    public String serviceStateValue;
    public PhoneStateListener phoneStateListener;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_device_info_page2, container, false);

        coreText = rootView.findViewById(R.id.core);
        maxFrequencyText = rootView.findViewById(R.id.max_frequency);
        instructionSetText = rootView.findViewById(R.id.instruction_set);
        networkTypeText = rootView.findViewById(R.id.network_type);
        ipText = rootView.findViewById(R.id.ip_add);
        wifiAddText = rootView.findViewById(R.id.wifi_add);
        operatorText = rootView.findViewById(R.id.operator);
        countryText = rootView.findViewById(R.id.country);
        roamingText = rootView.findViewById(R.id.roaming);
        serviceStateText = rootView.findViewById(R.id.service_state);

        telephonyManager = (TelephonyManager) getActivity().getSystemService(Activity.TELEPHONY_SERVICE);

        // The callback can run many times, and each run overwrites the label with the newest
        // state.
        phoneStateListener = new PhoneStateListener()
        {
            @Override
            public void onServiceStateChanged(ServiceState serviceState)
            {
                super.onServiceStateChanged(serviceState);
                serviceState.getRoaming();
                int serviceStateCode = serviceState.getState();
                switch (serviceStateCode)
                {
                    case ServiceState.STATE_IN_SERVICE:
                        serviceStateValue = "STATE_IN_SERVICE";
                        if (serviceStateText != null)
                        {
                            serviceStateText.setText(serviceStateValue);
                        }
                        break;
                    case ServiceState.STATE_OUT_OF_SERVICE:
                        serviceStateValue = "STATE_OUT_OF_SERVICE";
                        if (serviceStateText != null)
                        {
                            serviceStateText.setText(serviceStateValue);
                        }
                        break;
                    case ServiceState.STATE_EMERGENCY_ONLY:
                        serviceStateValue = "STATE_EMERGENCY_ONLY";
                        if (serviceStateText != null)
                        {
                            serviceStateText.setText(serviceStateValue);
                        }
                        break;
                    case ServiceState.STATE_POWER_OFF:
                        serviceStateValue = "STATE_POWER_OFF";
                        if (serviceStateText != null)
                        {
                            serviceStateText.setText(serviceStateValue);
                        }
                        break;
                    // Any state code outside the four handled ones shows Unknown.
                    default:
                        serviceStateValue = "Unknown";
                        if (serviceStateText != null)
                        {
                            serviceStateText.setText(serviceStateValue);
                        }
                        break;
                }
            }
        };

        // Only service state changes are subscribed to, until the view is destroyed. Roaming,
        // operator and country are polled in onResume instead.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (coreText != null)
        {
            int core = 1;
            try
            {
                File dir = new File("/sys/devices/system/cpu/");
                // Counts the entries under the cpu directory that CpuDirectoryFilter accepts; if
                // listFiles returns null, files.length throws and the default of 1 is shown.
                File[] files = dir.listFiles(new CpuDirectoryFilter(this));
                core = files.length;
            }
            catch (Exception ignored)
            {

            }
            coreText.setText(String.valueOf(core));
        }
        if (instructionSetText != null)
        {
            String abi = Build.CPU_ABI;
            String abi2 = Build.CPU_ABI2;
            // The second ABI is appended only when it is present and not the literal unknown, e.g.
            // arm64-v8a, armeabi-v7a; otherwise only the first one is shown.
            abi = (abi2 == null || abi2.equals("unknown")) ? abi : abi + ", " + abi2;
            instructionSetText.setText(abi);
        }
        // Read whether or not maxFrequencyText exists, and only for cpu0. The kernel gives the
        // value in kHz. A failed read leaves "", so the text becomes just "kHz".
        String maxFreqStr = "";
        try
        {
            RandomAccessFile reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
            // readLine returns null on an empty file, which concatenation later prints as
            // "nullkHz".
            maxFreqStr = reader.readLine();
            reader.close();
        }
        catch (Exception ignored)
        {

        }
        if (operatorText != null)
        {
            operatorText.setText(telephonyManager.getNetworkOperatorName());
        }
        if (countryText != null)
        {
            countryText.setText(telephonyManager.getNetworkCountryIso());
        }
        if (maxFrequencyText != null)
        {
            maxFrequencyText.setText(maxFreqStr + "kHz");
        }
        if (networkTypeText != null)
        {
            String value = "";
            // Labels the phone type; a type outside the three cases below, such as SIP, leaves the
            // text empty.
            int phoneType = telephonyManager.getPhoneType();

            switch (phoneType)
            {
                case TelephonyManager.PHONE_TYPE_CDMA:
                    value = "CDMA";
                    break;
                case TelephonyManager.PHONE_TYPE_GSM:
                    value = "GSM";
                    break;
                case TelephonyManager.PHONE_TYPE_NONE:
                    value = "NONE";
                    break;
            }
            networkTypeText.setText(value);
        }
        if (roamingText != null)
        {
            // Read only on resume, so the text does not change while the page stays visible.
            boolean roaming = telephonyManager.isNetworkRoaming();
            String text = roaming ? "In Roaming" : "Not Roaming";
            roamingText.setText(text);
        }
        if (ipText != null)
        {
            // Stays empty unless a non-loopback IPv4 address is found
            String hostAddress = "";
            try
            {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

                // The label lets the inner loop leave both loops at once on the first match.
                iFaceLoop:
                for (NetworkInterface iFace : interfaces)
                {
                    List<InetAddress> ipAddresses = Collections.list(iFace.getInetAddresses());
                    for (InetAddress ipAddress : ipAddresses)
                    {
                        if (!ipAddress.isLoopbackAddress())
                        {
                            String address = ipAddress.getHostAddress();
                            boolean isIPv4 = address.indexOf(':') < 0;
                            if (isIPv4)
                            {
                                hostAddress = address;
                                break iFaceLoop;
                            }
                        }
                    }
                }
            }
            catch (Exception ignored)
            {

            }
            ipText.setText(hostAddress);
        }
        if (wifiAddText != null)
        {
            String address = "";
            try
            {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface iFace : interfaces)
                {
                    String name = iFace.getName();
                    // Only the interface named wlan0, compared without case, is read; when none
                    // exists the text stays empty.
                    boolean isWiFi = name.equalsIgnoreCase("wlan0");
                    if (!isWiFi)
                    {
                        continue;
                    }

                    byte[] macBytes = iFace.getHardwareAddress();
                    if (macBytes == null)
                    {
                        // A null hardware address shows No H/W.
                        address = "No H/W";
                    }
                    else
                    {
                        StringBuilder result = new StringBuilder();
                        for (byte b : macBytes)
                        {
                            // Each byte becomes two uppercase hex digits and a colon, with
                            // negative bytes printed unsigned, e.g. (byte) 0xA4 as A4:.
                            result.append(String.format("%02X:",b));
                        }
                        // Drops the trailing colon, so 0A:1B:2C: becomes 0A:1B:2C; an empty array
                        // leaves nothing to drop.
                        if (result.length() > 0)
                        {
                            result.deleteCharAt(result.length() - 1);
                        }
                        address = result.toString();
                    }
                    // Stops after the first interface named wlan0.
                    break;
                }
            }
            catch (Exception ignored)
            {

            }
            wifiAddText.setText(address);
        }
    }

    @Override
    public void onDestroyView()
    {
        // Unregisters before super so that the callback stops writing to views that are being torn
        // down.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroyView();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }
}
