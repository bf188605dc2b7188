/*
 * Holds a LiveData text string, set to a fixed value when the ViewModel is constructed and exposed
 * read-only through getText.
 */
package com.lanvozo.sfsidebarapplication.ui.app;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AppViewModel extends ViewModel {

    /**
     * Kept as MutableLiveData so only this class can change the value; callers see it as plain
     * LiveData.
     */
    private MutableLiveData<String> mText;

    public AppViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is home fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
