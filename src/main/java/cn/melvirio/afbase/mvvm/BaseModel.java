/*
 * Observable data binding model; BaseViewModel.getModel sets viewModel to itself, and onCleared
 * resets it to null.
 */
package cn.melvirio.afbase.mvvm;

import app.mvvm.ViewModelOwner;

import androidx.databinding.BaseObservable;

/**
 * 你可以定义你们的Model继承BaseModel，或者，它的子类
 */
public class BaseModel extends BaseObservable {
    public ViewModelOwner viewModel;
}
