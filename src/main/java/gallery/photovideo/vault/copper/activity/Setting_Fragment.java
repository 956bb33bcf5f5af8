package gallery.photovideo.vault.copper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import gallery.photovideo.vault.copper.Pattern.LockEntry;
import gallery.photovideo.vault.copper.Pattern.UnlockPatternActivity;
import gallery.photovideo.vault.copper.Pattern.UnlockPinEntryView;
import gallery.photovideo.vault.copper.R;

/**
 * Setting tab: the application lock switch and the choice of PIN or pattern. Switching the lock
 * on opens the chosen screen to set it; switching it off stores false.
 */
public class Setting_Fragment extends Fragment {

    private ToggleButton lock_switch;
    private RadioGroup lock_type_group;

    private CompoundButton.OnCheckedChangeListener lockListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                Intent intent;
                if (lock_type_group.getCheckedRadioButtonId() == R.id.lock_type_pattern) {
                    intent = new Intent(getActivity(), UnlockPatternActivity.class);
                } else {
                    intent = new Intent(getActivity(), UnlockPinEntryView.class);
                }
                intent.putExtra(LockEntry.SET, true);
                startActivity(intent);
            } else {
                Constant.setApplicationLockvalue(getActivity(), false);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lock_setting_fragment, container, false);
        lock_switch = (ToggleButton) view.findViewById(R.id.lock_switch);
        lock_type_group = (RadioGroup) view.findViewById(R.id.lock_type_group);
        if (Constant.getPasswordType(getActivity()).equalsIgnoreCase("pattern")) {
            lock_type_group.check(R.id.lock_type_pattern);
        } else {
            lock_type_group.check(R.id.lock_type_pin);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again after the set screen closes. The listener is off meanwhile, so showing the
        // stored value neither stores nor opens anything.
        lock_switch.setOnCheckedChangeListener(null);
        lock_switch.setChecked(Constant.getApplicationLocvalue(getActivity()));
        lock_switch.setOnCheckedChangeListener(lockListener);
    }
}
