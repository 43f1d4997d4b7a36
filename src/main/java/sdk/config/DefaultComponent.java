package sdk.config;

import sdk.core.Component;

/**
 * The component SdkConfig uses when none other is configured.
 */
public class DefaultComponent implements Component {
}
