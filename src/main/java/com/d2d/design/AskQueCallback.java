package com.d2d.design;

import com.d2d.listener.OnActionListener;

class AskQueCallback implements OnActionListener {
    final Ask_Que askQue;

    AskQueCallback(Ask_Que askQue) {
        this.askQue = askQue;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {
        askQue.new AskTask().execute();
    }
}
