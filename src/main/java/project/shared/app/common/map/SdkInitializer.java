package project.shared.app.common.map;

/**
 * The share/map SDK configuration the application keeps for the screens.
 */
public interface SdkInitializer {
}
