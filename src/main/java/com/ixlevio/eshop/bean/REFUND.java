package com.ixlevio.eshop.bean;

import java.io.Serializable;

/**
 * Return request of an order (ORDER.return_goods). No screen shows its details, so it holds none.
 */
public class REFUND implements Serializable {
}
