/*
 * Main screen view model; it adds nothing to UpgradeViewModel except a constructor that takes only
 * the Application.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zenraren.cms.hnsrst.model.MainModel;

import org.jetbrains.annotations.NotNull;

public class MainViewModel extends UpgradeViewModel<MainModel> {

    public MainViewModel(@NonNull @NotNull Application application) {
        super(application);
    }
}
