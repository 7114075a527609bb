/*
 * Holds one number string next to a list of AddOrderContent entries, each carrying its own number
 * and amount.
 */
package com.example.fanrun.model;

import java.util.List;

public class AddOrderData {
    private String number;
    private List<AddOrderContent> numbers;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<AddOrderContent> getNumbers() {
        return numbers;
    }

    /**
     * Stores the caller's list without copying.
     */
    public void setNumbers(List<AddOrderContent> numbers) {
        this.numbers = numbers;
    }



}
