/*
 * Bridges a confirmation listener to Ask_Que: a positive answer starts a new SubmitQuestionTask on
 * that Ask_Que instance, and a negative answer does nothing.
 */
package com.d2d.design;

import com.d2d.listener.OnActionListener;

class AskQueCallback implements OnActionListener {
    final Ask_Que askQue;

    AskQueCallback(Ask_Que askQue) {
        this.askQue = askQue;
    }

    @Override
    public void onPositive() {
        askQue.new SubmitQuestionTask().execute();
    }

    @Override
    public void onNegative() {

    }
}
