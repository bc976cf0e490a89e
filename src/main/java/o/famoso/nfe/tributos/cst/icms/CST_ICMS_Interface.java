package o.famoso.nfe.tributos.cst.icms;

/**
 * Interface para representar um tributo CST ICMS.
 */
public interface CST_ICMS_Interface {
	
	/**
	 * @return String formatada no formato TX2
	 */
	String getTX2();
	
}
