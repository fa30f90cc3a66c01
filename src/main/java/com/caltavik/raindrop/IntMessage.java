/*
 * Builds text from a fixed prefix, an int written digit by digit, and a suffix in one reusable
 * StringBuilder. setValue rewrites only what follows the prefix, and only when no value is written
 * yet or the value changed; toString returns the current text.
 */
package com.caltavik.raindrop;

class IntMessage implements CharSequence {
    private int value;
    private String[] numbers = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    public String suffix;
    private final int prefixLen;
    public final StringBuilder buf;

    public IntMessage(String prefix) {
    	this.suffix = new String("");
        prefixLen = prefix.length();
        buf = new StringBuilder(prefix);
        buf.ensureCapacity(128);
       
    }

    public IntMessage(String prefix, String suffix) {
    	this.suffix = suffix;
        prefixLen = prefix.length();
        buf = new StringBuilder(prefix);
        buf.ensureCapacity(128);
    }

    private boolean hasValue() {
        return buf.length() > prefixLen;
    }

    public void setValue(int value) {
        // The suffix is appended on each rebuild, so a new suffix shows only after the next value
        // change.
        if (!hasValue() || this.value != value) {
            this.value = value;
            buf.setLength(prefixLen);
            appendInt(value);
            buf.append(suffix);
        }
    }
    
    public void appendInt(int value){
    	if (value == 0) {
    		buf.append(numbers[0]);
		} else {
		    //determine how many digits there are
			int dec = (int) Math.log10(value);
			    
		    for (int i = dec; i >= 0; i--){
		        int div = (int) Math.pow(10, i);
		        // Picks digit i: for 472 at i = 1, div is 10 and (472 % 100) / 10 is 7.
		        int current = (value % (div * 10)) / div;
		        buf.append(numbers[current]);
		    }
	    }
    }

    @Override
    public String toString() {
        return buf.toString();
    }

	@Override
	public char charAt(int index) {
		return 0;
	}

	@Override
	public int length() {
		return 0;
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		return null;
	}
	

}
