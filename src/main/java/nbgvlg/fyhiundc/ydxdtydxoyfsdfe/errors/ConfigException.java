/*
 * An unchecked error raised by GameReflector, which SdkManager.init catches and reports as a
 * failed init.
 */
package nbgvlg.fyhiundc.ydxdtydxoyfsdfe.errors;

/**
 * Unchecked: thrown when the SDK's setup or a reply from the payment core is not usable.
 */
public class ConfigException extends RuntimeException {
	public ConfigException(String message) {
		super(message);
	}
}
