/*
 * Extends BonaRequest with three strings: a login, photo content held as text in photoBase64, and
 * a typeFormat label; each stays null until its setter runs.
 */
package net.norlanex.mwc.serveraccess.restobjects;

public class UploadPhotoRequest extends BonaRequest{

	String login;
	String photoBase64;
	String typeFormat;
	
	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}
	
	public String getPhotoBase64() {
		return photoBase64;
	}

	public void setPhotoBase64(String photoBase64) {
		this.photoBase64 = photoBase64;
	}
	
	public String getTypeFormat() {
		return typeFormat;
	}

	public void setTypeFormat(String typeFormat) {
		this.typeFormat = typeFormat;
	}
	
}
