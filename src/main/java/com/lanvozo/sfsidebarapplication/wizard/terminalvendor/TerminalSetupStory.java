/*
 * Keeps an ordered list of wizard steps, the index of the step on screen and a stack of earlier
 * indices, and builds a fresh fragment for whichever step it lands on. Moving forward by name
 * pushes the old index, going back pops it, and current() restarts at the first step with an empty
 * stack.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lanvozo.sfsidebarapplication.wizard.WizardStep;
import com.lanvozo.sfsidebarapplication.wizard.WizardStory;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class TerminalSetupStory implements WizardStory{

    private List<WizardStep> steps;
    private int currentIndex;
    /**
     * Used as a LIFO stack through push and pop on its head, so goBack returns to the step most
     * recently left.
     */
    private final Deque<Integer> history = new ArrayDeque<>();

    public TerminalSetupStory(List<WizardStep> steps) {
        this.steps = steps;
        this.currentIndex = 0;
    }

    @Override
    public Fragment current() {
        if(steps == null || steps.isEmpty()) return null;
        // Each call resets to index 0 and empties history, so calling it mid-wizard acts as a
        // restart rather than a read of the step on screen.
        currentIndex = 0;
        history.clear();
        return steps.get(currentIndex).createFragment();
    }

    @Override
    public Fragment goBack() {
        if(history.isEmpty()) return null;
        currentIndex = history.pop();
        return steps.get(currentIndex).createFragment();
    }

    @Override
    public Fragment advanceTo(String stepName) {
        return advanceTo(stepName, null);
    }

    @Override
    public Fragment advanceTo(String stepName, Bundle args) {
        if(steps == null) return null;
        for (int i = 0; i < steps.size(); i++) {
            // The first step with a matching name wins; an unknown name returns null and leaves
            // both index and history unchanged.
            if (steps.get(i).name.equals(stepName)) {
                // Pushed even when the target is the step already on screen, so re-entering the
                // same step adds one more back entry.
                history.push(currentIndex);
                currentIndex = i;
                return steps.get(i).createFragment(args);
            }
        }
        return null;
    }

    @Override
    public boolean canGoBack() {
        return !history.isEmpty();
    }
}
