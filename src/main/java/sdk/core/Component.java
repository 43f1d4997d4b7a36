package sdk.core;

/**
 * A configuration component of the SDK; SdkConfig holds the one in use.
 */
public interface Component {
}
