/*
 * Holds a single result string as a value object. Its equality and hash depend only on that
 * string, its clone goes through the constructor, and it can be serialized.
 */
package road.norrira.bus;

import java.io.Serializable;

public class MailInfo implements Cloneable, Serializable {

	private static final long serialVersionUID = -668669444581774680L;
	
	/**　纠错结果 **/
	String result;
	
	public MailInfo() {
	}
	
	public MailInfo(String result) {
		this.result = result;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Builds the copy with the constructor instead of super.clone, so this method never
		// actually throws the declared exception.
		return new MailInfo(result);
	}

	@Override
	public int hashCode() {
		// For example, a null result hashes to 31 * 1 + 0 = 31, and any other result hashes to 31
		// plus the string's hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.result == null) ? 0 : this.result.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MailInfo other = (MailInfo) obj;
		if (result == null) {
			if (other.result != null)
				return false;
		} else if (!result.equals(other.result))
			return false;
		return true;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
	
}
