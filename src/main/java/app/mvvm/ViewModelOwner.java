package app.mvvm;

/**
 * What a model and its request callbacks hold of the view model that owns them. Every
 * BaseViewModel is one; requests are tagged with its requestTag.
 */
public interface ViewModelOwner {
}
