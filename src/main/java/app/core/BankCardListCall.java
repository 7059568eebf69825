/*
 * Type token for ApiResult<BankCardLists> responses, used by the bank-card list request; the
 * owning request is only stored.
 */
package app.core;

import com.obverix.muapp.model.mycenter.settings.BankCardLists;

class BankCardListCall extends TypeReference<ApiResult<BankCardLists>> {
  
  final BankCardListRequest parent;
  
  BankCardListCall(BankCardListRequest parent) {
    this.parent = parent;
  }
    
}
