/*
 * Shared base for the permission setup screens. Each step either swaps in the next step fragment
 * in the permission container or finishes the host activity when nothing is left to ask. Bluetooth
 * and permission checks all go through the host activity. The storage and nearby helpers choose
 * between finishing the flow and showing the screen that asks for the missing permission.
 */
package com.zentalia.permission.view;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentalia.base.LPFragment;
import com.galsaza.Stream.R;

public class BasePermissionFragment extends LPFragment {
    /**
     * Filled in lazily by the first isBluetoothEnabled call and reused after that. If the manager
     * returns no adapter it stays null, so each later call asks the manager again.
     */
    BluetoothAdapter bluetoothAdapter;

    /**
     * The event posted on EventBus when the permission flow ends (its activity finishes).
     */
    public static class EmptyHolder {
    }

    /**
     * Subclasses call this to move to another step; every call in these screens passes false, so
     * steps replace one another instead of stacking on the back stack.
     */
    protected void showFragment(Fragment fragment, boolean addToBackStack) {
        showFragmentInContainer(fragment, addToBackStack, null);
    }

    protected void showFragmentInContainer(Fragment fragment, boolean addToBackStack, String phoneCode) {
        // Every step goes into the same permission container, so a new step replaces whichever
        // screen is currently shown there.
        switchFragment(fragment, R.id.rl_permission_container,addToBackStack,null);
    }

    public boolean isBleSupported() {
        // Reads the device's declared feature list, not the radio state: a device can report
        // Bluetooth LE support while Bluetooth is switched off, which isBluetoothEnabled covers
        // separately.
        return getHostActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    protected void closeActivity() {
        // Guarded so a click that arrives after the fragment has lost its activity does nothing.
        if (getHostActivity() != null) {
            getHostActivity().finish();
        }
    }

    public boolean isBluetoothEnabled() {
        BluetoothManager bluetoothManager = (BluetoothManager) getHostActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        // Only the first lookup goes through the system service; later calls reuse the cached
        // adapter.
        if (bluetoothAdapter == null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        if (bluetoothAdapter != null) {
            return bluetoothAdapter.isEnabled();
        }
        // A device with no adapter counts as "off", so callers show the Bluetooth step rather than
        // finishing.
        return false;
    }

    public void checkStoragePermission() {
        // Storage already granted means the flow has nothing left to ask, so the whole activity
        // closes; otherwise the storage step replaces this one.
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getHostActivity().finish();
        } else {
            showFragment(new StorageFragment(), false);
        }
    }

    public void checkNearbyPermission() {
        // Only BLUETOOTH_CONNECT is checked here, while NearByFragment asks for both
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN.
        if (hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            getHostActivity().finish();
        } else {
            showFragment(new NearByFragment(), false);
        }
    }

    protected boolean hasPermission(String permission) {
        FragmentActivity activity = getHostActivity();
        // Reports false with no activity, so callers take their "request" branch instead of
        // dereferencing a null activity.
        if (activity == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(getHostActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
