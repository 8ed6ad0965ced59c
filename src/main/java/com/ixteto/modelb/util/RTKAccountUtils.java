package com.ixteto.modelb.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixteto.modelb.view.aircraft.engine.RTKAccount;
import com.ixteto.modelblib.util.SharedPreferencesStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The history of NTRIP accounts used on the RTK page, newest first, kept as a JSON list in the
 * "sp_rtk" preferences. An account used again moves to the front instead of being listed twice.
 */
public class RTKAccountUtils {

    private static final String SP_FILE = "sp_rtk";
    private static final String SP_KEY_ACCOUNTS = "SP_RTK_ACCOUNT_LIST";

    /**
     * The stored accounts as a new list the caller may change; empty when none are stored.
     */
    public static List<RTKAccount> getRTKAccounts() {
        String json = SharedPreferencesStore.getString(SP_FILE, SP_KEY_ACCOUNTS, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<RTKAccount> accounts = new Gson().fromJson(json, new TypeToken<List<RTKAccount>>() {
        }.getType());
        return accounts == null ? new ArrayList<>() : accounts;
    }

    public static void addAccount(RTKAccount account) {
        List<RTKAccount> accounts = getRTKAccounts();
        accounts.remove(account);
        accounts.add(0, account);
        resetAccounts(accounts);
    }

    /**
     * Replaces the stored history with the given accounts; null clears it.
     */
    public static void resetAccounts(List<RTKAccount> accounts) {
        SharedPreferencesStore.saveString(SP_FILE, SP_KEY_ACCOUNTS,
                new Gson().toJson(accounts == null ? new ArrayList<RTKAccount>() : accounts));
    }
}
