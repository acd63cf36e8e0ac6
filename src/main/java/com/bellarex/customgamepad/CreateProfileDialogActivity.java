/*
 * Runs as a dialog-style activity where the user picks an existing profile or a template, or types
 * a new profile name, and it returns that choice to the caller. onCreate fills one list adapter
 * with four fixed entries and then the saved profile names, taken from the remote or the local
 * name model depending on an intent flag. Tapping a list entry either finishes at once with type
 * OLD, or, if the entry contains the template marker, remembers it and switches to the name-entry
 * layout; the new-profile button switches there with type NEW. Confirm validates the typed name
 * and finishes with type, name and remembered template in the result intent.
 */
package com.bellarex.customgamepad;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellarex.pspad.enumeration.IntentMsg;
import com.bellarex.customgamepad.enumeration.ProfileType;
import com.bellarex.customgamepad.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import app.gamepad.ui.DimenIds;
import app.gamepad.ui.ColorRes;
import app.gamepad.ui.GamepadLayoutActivity;
import app.gamepad.ui.IdRes;
import app.gamepad.ui.StringIds;

import adapter.ProfileNameAdapter;

import util.LayoutUtils;

public class CreateProfileDialogActivity extends GamepadLayoutActivity {
    private ProfileNameAdapter profileAdapter;
    private LinearLayout profileListLayout;
    private LinearLayout templateLayout;
    private EditText nameInput;
    private TextView titleView;
    /**
     * Set once in onCreate from the launching intent; decides which name model loadProfileNames
     * reads.
     */
    private boolean isRemoteCustomization;

    /**
     * Shared by list selection, the new-profile button and confirm; resetProfileType puts it and
     * selectedTemplate back to their starting values together.
     */
    private ProfileType selectedType = ProfileType.NEW;
    /**
     * Empty unless a template entry was chosen; finishWithResult sends its current value as the
     * template extra for every result type, OLD and NEW included.
     */
    private String selectedTemplate = "";

    private final AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> onProfileSelected(parent, view, position, id);
    private final View.OnClickListener newClickListener = view -> onNewProfileClicked(view);
    private final View.OnClickListener listClickListener = view -> onProfileListClicked(view);
    private final View.OnClickListener confirmClickListener = view -> onConfirmClicked(view);

    private void loadProfileNames() {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(getApplicationContext());

        List<String> profileNames;
        if(isRemoteCustomization) {
            profileNames = preferenceManager.remoteProfileNameModel.getProfileNameList();
        }
        else {
            profileNames = preferenceManager.profileNameModel.getProfileNameList();
        }
        // Appends after the default entries because onCreate calls addDefaultEntries first, so
        // saved names appear below them.
        profileAdapter.addAll(profileNames);
    }

    private void addDefaultEntries() {
        profileAdapter.add(getResources().getString(StringIds.defaultEntryOne));
        profileAdapter.add(getResources().getString(StringIds.defaultEntryTwo));
        profileAdapter.add(getResources().getString(StringIds.defaultEntryThree));
        profileAdapter.add(getResources().getString(StringIds.defaultEntryFour));
    }


    private void setTitleText(String title) {
        titleView.setText(title);
    }

    private boolean isInMultiWindow(){
        // Multi-window mode can only be queried from API 24; on older versions, or if the call
        // throws, the dialog counts as not in multi-window.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            try {
                return isInMultiWindowMode();
            } catch (Exception ignored) {}
        }
        return false;
    }

    private boolean isValidName(String name) {
        // Accepts 1 to 15 UTF-16 chars: "Racing" (6) passes, while "" or a 16-char name shows the
        // invalid-name error.
        return !name.isEmpty() && name.length() <= 15;
    }

    private boolean isNameUnused(String name) {
        // Case-insensitive scan over every adapter entry, defaults included, so "racing" is
        // rejected when "Racing" is listed.
        for(int i=0; i<profileAdapter.getCount(); i++) {
            String currentName = profileAdapter.getEntry(i);
            if(name.toLowerCase().equals(currentName.toLowerCase())) {
                return false;
            }
        }
        return true;
    }

    private void onProfileSelected(AdapterView<?> parent, final View view, int position, long id) {
        String name = profileAdapter.getItem(position);
        if(name == null) {
            return;
        }

        // Any entry whose text contains the template marker is a template; every other entry, the
        // defaults included, is returned at once as an existing profile.
        ProfileType type = ProfileType.OLD;
        if(name.contains(getResources().getString(StringIds.templateMarker))) {
            type = ProfileType.TEMPLATE;
        }
        selectedType = type;
        // A template isn't returned directly: the user must still enter a name for the new
        // profile, confirmed in onConfirmClicked with type TEMPLATE.
        if(type == ProfileType.TEMPLATE) {
            selectedTemplate = name;
            setTitleText(getResources().getString(StringIds.titleTemplate));
            showTemplateName();
        }
        else {
            finishWithResult(name, type);
        }
    }

    private void onNewProfileClicked(View view) {
        setTitleText(getResources().getString(StringIds.titleNewProfile));
        // Sets NEW explicitly, so the type is correct even if a template was picked before.
        selectedType = ProfileType.NEW;
        showTemplateName();
    }

    private void onProfileListClicked(View view) {
        // Clears a previously chosen template so a later new profile isn't sent with it.
        resetProfileType();
        showProfileList();
    }

    private void onConfirmClicked(View view) {
        String name = nameInput.getText().toString();
        if (isValidName(name)) {
            if (isNameUnused(name)) {
                finishWithResult(name, selectedType);
            }
            else {
                LayoutUtils.showMessage(this, getString(StringIds.errorNameInUse), ContextCompat.getColor(this, ColorRes.colorError));
            }

        } else {
            LayoutUtils.showMessage(this, getString(StringIds.errorInvalidName), ContextCompat.getColor(this, ColorRes.colorError));
        }
    }

    private void finishWithResult(String name, ProfileType profileType) {
        Intent returnIntent = new Intent();
        // The enum is stored as a Serializable extra; keys are the IntentMsg constants' string
        // forms, which the caller must read with the same keys.
        returnIntent.putExtra(IntentMsg.PROFILE_TYPE.toString(), profileType);
        returnIntent.putExtra(IntentMsg.PROFILE_NAME.toString(), name);
        returnIntent.putExtra(IntentMsg.TEMPLATE_NAME.toString(), selectedTemplate);
        // setResult must come before finish so the caller receives RESULT_OK with this intent.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void resetProfileType() {
        selectedType = ProfileType.NEW;
        selectedTemplate = "";
    }

    private void showProfileList() {
        templateLayout.setVisibility(View.GONE);
        profileListLayout.setVisibility(View.VISIBLE);
    }

    private void showTemplateName() {
        profileListLayout.setVisibility(View.GONE);
        templateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(DimenIds.createProfileDialog);

        try {
            // Any exception from the orientation request is ignored and the dialog keeps its
            // current orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } catch (Exception ignored) {
        }

        if(isInMultiWindow()){
            finish();
        }

        // Keeps the dialog open when the user touches outside its window.
        setFinishOnTouchOutside(false);

        Bundle data = getIntent().getExtras();
        // No extras or no flag gives false, meaning local profile names are listed.
        isRemoteCustomization = data != null && data.getBoolean("IS_REMOTE_CUSTOMIZATION_INTENT", false);

        ListView profileListView = (ListView) findViewById(IdRes.profileList);
        // Adapter starts empty and is filled only after all views and listeners are wired.
        profileAdapter = new ProfileNameAdapter(this, DimenIds.profileNameItem, new ArrayList<String>());
        profileListView.setAdapter(profileAdapter);
        profileListView.setOnItemClickListener(itemClickListener);
        profileListLayout = (LinearLayout) findViewById(IdRes.profileListLayout);
        templateLayout = (LinearLayout) findViewById(IdRes.templateLayout);
        titleView = (TextView) findViewById(IdRes.titleView);

        nameInput = (EditText) findViewById(IdRes.nameInput);

        Button newProfileButton = (Button) findViewById(IdRes.newButton);
        newProfileButton.setOnClickListener(newClickListener);

        Button profileListButton = (Button) findViewById(IdRes.profileListButton);
        profileListButton.setOnClickListener(listClickListener);

        Button confirmButton = (Button) findViewById(IdRes.confirmButton);
        confirmButton.setOnClickListener(confirmClickListener);

        // Order sets list order: the four fixed entries first, then saved names.
        addDefaultEntries();
        loadProfileNames();

        buildLayoutGroups();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig){
        if(isInMultiWindowMode){
            finish();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode){
        if(isInMultiWindowMode) {
            finish();
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }
}
