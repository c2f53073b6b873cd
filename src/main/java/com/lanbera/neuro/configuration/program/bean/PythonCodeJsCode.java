/*
 * Wraps one integer pythonType behind a getter and setter; it reads 0 until set.
 */
package com.lanbera.neuro.configuration.program.bean;

public class PythonCodeJsCode {
    private int pythonType;

    public int getPythonType() {
        return pythonType;
    }

    public void setPythonType(int pythonType) {
        this.pythonType = pythonType;
    }
}
