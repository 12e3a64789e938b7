/*
 * Holds a cause plus an ordered list of message templates with their arguments, and renders them
 * as one localized string. Each template is formatted with MessageFormat for the given locale, and
 * the results are joined.
 */
package app.core;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ErrorReport implements Serializable{

	public Throwable cause;
	
	public List<MessageTemplate> formats;
	public List<Object[]> args;
	public Map<String, Object> attributes;
	
	public ErrorReport(Throwable cause) {
		this.cause = cause;
		
		this.formats = new ArrayList<MessageTemplate>();
		this.args = new ArrayList<Object[]>();
		this.attributes = new HashMap<String, Object>();
	}
	
	public void addMessage(MessageTemplate format, Object... args) {
		this.formats.add(format);
		this.args.add(ArgumentUtils.normalize(args));
	}
	
	/**
	 * Entry i of formats is paired with entry i of args, which addMessage keeps aligned. sep goes
	 * only between entries, so messages "a" and "b" with ": " give "a: b", and no messages give an
	 * empty string.
	 */
	public final String format(Locale locale, String sep) {
		StringBuilder ret = new StringBuilder();
		int sz = this.formats.size();
		int cnt = 0;
		for (int i = 0; i < sz; i++) {
			MessageTemplate f = this.formats.get(i);
			Object[] a = this.args.get(i);
			String pattern = f.getPattern(locale);
			MessageFormat mf = new MessageFormat(pattern, locale);
			ret.append(mf.format(a));
			cnt++;
			
			if (cnt < sz)
				ret.append(sep);
		}
		return ret.toString();
	}
	
	public String getMessage() {
		return getMessage(Locale.getDefault());
	}
	
	public String getMessageInUs() {
		return getMessage(Locale.US);
	}
	
	public String getMessage(Locale locale) {
		return format(locale, ": ");
	}
}
