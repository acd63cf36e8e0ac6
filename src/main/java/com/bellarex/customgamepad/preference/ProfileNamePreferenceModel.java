/*
 * Holds the profile names in the very list given to the constructor, without copying it, so every
 * add or remove here changes that same list for anyone else holding it.
 */
package com.bellarex.customgamepad.preference;

import java.util.List;

/**
 * The names of the stored layout profiles. getProfileNameList returns the live list.
 */
public class ProfileNamePreferenceModel {
    private final List<String> profileNameList;

    public ProfileNamePreferenceModel(List<String> profileNameList) {
        this.profileNameList = profileNameList;
    }

    public List<String> getProfileNameList() {
        return profileNameList;
    }

    public boolean isNotContainingProfileName(String profileName) {
        return !profileNameList.contains(profileName);
    }

    /**
     * Appends even if the name is already present; isNotContainingProfileName is the check for
     * that.
     */
    public void addNewProfileName(String profileName) {
        profileNameList.add(profileName);
    }

    public void removeProfileName(String profileName) {
        profileNameList.remove(profileName);
    }
}
