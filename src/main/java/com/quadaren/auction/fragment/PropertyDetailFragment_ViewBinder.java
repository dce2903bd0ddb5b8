/*
 * Supplies ButterKnife's binding for PropertyDetailFragment: bind only builds a
 * PropertyDetailFragment_ViewBinding from the target, finder and source it is given.
 */
package com.quadaren.auction.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple ViewBinder which applies default binding.
 */
public final class PropertyDetailFragment_ViewBinder implements ViewBinder<PropertyDetailFragment> {
  @Override public Unbinder bind(Finder finder, PropertyDetailFragment target, Object source) {
    return new PropertyDetailFragment_ViewBinding<>(target, finder, source);
  }
}
