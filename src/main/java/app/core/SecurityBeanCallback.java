package app.core;

import com.obverix.muapp.model.mycenter.settings.SecurityBean;

/**
 * Keeps the VerifyCodeTask it was created with and adds no overrides to TypeReference.
 */
class SecurityBeanCallback extends TypeReference<ApiResult<SecurityBean>> {
    final VerifyCodeTask presenter;

    SecurityBeanCallback(VerifyCodeTask verifyCodePresenter) {
        this.presenter = verifyCodePresenter;
    }
}
